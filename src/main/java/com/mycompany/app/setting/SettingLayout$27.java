/*
 * Clears owner.movePopup when the move popup closes, so the next move-button tap in
 * SettingLayout$12 builds a new popup instead of being ignored.
 */
package com.mycompany.app.setting;

import android.widget.PopupMenu;

class SettingLayout$27 implements PopupMenu.OnDismissListener {
    public final SettingLayout owner;

    public SettingLayout$27(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        if (owner.movePopup != null) {
            owner.movePopup.dismiss();
            owner.movePopup = null;
        }
    }
}
