/*
 * Click handler for the bottom add button, mirroring SettingLayout$10 with false: a full bottom
 * list ignores the tap, and otherwise mAddList picks the add list over the add dialog.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.pref.PrefRead;

class SettingLayout$17 implements View.OnClickListener {
    public final SettingLayout owner;

    public SettingLayout$17(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (SettingLayout.isListFull(owner, false)) {
            return;
        }
        if (PrefRead.mAddList) {
            SettingLayout.showAddList(owner, false);
        } else {
            SettingLayout.showAddDialog(owner, false);
        }
    }
}
