/*
 * Click handler for the bottom icon button; unless the bottom list is full, it opens the icon
 * dialog with index 0 and kind 1000 for the bottom list.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingLayout$18 implements View.OnClickListener {
    public final SettingLayout owner;

    public SettingLayout$18(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (SettingLayout.isListFull(owner, false)) {
            return;
        }
        SettingLayout.showIconDialog(0, 1000, owner, false);
    }
}
