/*
 * Click handler for the top list's icon button: unless the top list is full, it opens the icon
 * dialog with index 0 and kind 1000 on the top list.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingLayout$11 implements View.OnClickListener {
    public final SettingLayout owner;

    public SettingLayout$11(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (SettingLayout.isListFull(owner, true)) {
            return;
        }
        SettingLayout.showIconDialog(0, 1000, owner, true);
    }
}
