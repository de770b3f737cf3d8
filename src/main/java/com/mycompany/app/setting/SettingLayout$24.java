/*
 * Clears owner.itemPopup when the item popup closes, after calling dismiss on it, so the field
 * never keeps a closed popup.
 */
package com.mycompany.app.setting;

import android.widget.PopupMenu;

class SettingLayout$24 implements PopupMenu.OnDismissListener {
    public final SettingLayout owner;

    public SettingLayout$24(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        if (owner.itemPopup != null) {
            owner.itemPopup.dismiss();
            owner.itemPopup = null;
        }
    }
}
