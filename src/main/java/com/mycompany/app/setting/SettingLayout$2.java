/*
 * Back button handler: if isChanged reports unsaved changes, the save dialog opens; otherwise the
 * screen finishes at once.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingLayout$2 implements View.OnClickListener {
    public final SettingLayout owner;

    public SettingLayout$2(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.isChanged()) {
            owner.showSaveDialog();
        } else {
            owner.finish();
        }
    }
}
