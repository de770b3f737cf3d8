/*
 * Receives taps and drag requests from the bottom list's icon adapter and forwards them to the
 * owner, ignoring both while a bottom drag is in progress.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.main.MenuIconAdapter;

class SettingLayout$13 implements MenuIconAdapter.MenuListener {
    public final SettingLayout owner;

    public SettingLayout$13(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onMenuSelect(View view, int kind, int index) {
        // SettingLayout$14 sets bottomDragging during a drag, so no item popup opens while an icon
        // is held; the false argument marks the bottom list.
        if (owner.bottomDragging || owner.bottomAdapter == null) {
            return;
        }
        SettingLayout.showItemPopup(owner, view, kind, index, false);
    }

    @Override
    public final void startDrag(MenuIconAdapter.MenuHolder holder) {
        if (owner.bottomDragging || owner.bottomAdapter == null || owner.bottomTouchHelper == null) {
            return;
        }
        owner.bottomTouchHelper.startDrag(holder);
    }
}
