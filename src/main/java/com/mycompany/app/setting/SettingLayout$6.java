package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.main.MenuIconAdapter;

/**
 * Listener for the top bar's icon list.
 */
class SettingLayout$6 implements MenuIconAdapter.MenuListener {
    public final SettingLayout layout;

    public SettingLayout$6(SettingLayout settingLayout) {
        this.layout = settingLayout;
    }

    @Override // com.mycompany.app.main.MenuIconAdapter.MenuListener
    public final void startDrag(MenuIconAdapter.MenuHolder menuHolder) {
        // While a top-bar drag is in progress, drag starts are ignored. Icon clicks are ignored
        // too, so the chooser cannot open mid-drag.
        if (!this.layout.topDragging && this.layout.topAdapter != null) {
            if (this.layout.topTouchHelper != null) {
                this.layout.topTouchHelper.startDrag(menuHolder);
            }
        }
    }

    @Override // com.mycompany.app.main.MenuIconAdapter.MenuListener
    public final void onMenuSelect(View view, int i, int i2) {
        if (!this.layout.topDragging && this.layout.topAdapter != null) {
            SettingLayout.showItemPopup(this.layout, view, i, i2, true);
        }
    }
}
