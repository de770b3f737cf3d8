/*
 * Clears owner.typePopup when the type popup closes, so the next tap in SettingLayout$3 builds a
 * fresh popup instead of being ignored.
 */
package com.mycompany.app.setting;

import android.widget.PopupMenu;

class SettingLayout$21 implements PopupMenu.OnDismissListener {
    public final SettingLayout owner;

    public SettingLayout$21(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        if (owner.typePopup != null) {
            owner.typePopup.dismiss();
            owner.typePopup = null;
        }
    }
}
