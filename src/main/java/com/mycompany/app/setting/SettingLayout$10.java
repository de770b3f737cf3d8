/*
 * Click handler for the top list's add button: it does nothing when the top list is full, and
 * otherwise the mAddList preference decides between showing the add list and the add dialog.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.pref.PrefRead;

class SettingLayout$10 implements View.OnClickListener {
    public final SettingLayout owner;

    public SettingLayout$10(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (SettingLayout.isListFull(owner, true)) {
            return;
        }
        if (PrefRead.mAddList) {
            SettingLayout.showAddList(owner, true);
        } else {
            SettingLayout.showAddDialog(owner, true);
        }
    }
}
