/*
 * Click handler for the bottom info button: it clears the notification mark that the first run
 * sets and then calls showInfo with 2.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingLayout$15 implements View.OnClickListener {
    public final SettingLayout owner;

    public SettingLayout$15(SettingLayout owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (owner.bottomInfoButton == null) {
            return;
        }
        owner.bottomInfoButton.setNoti(false);
        SettingLayout.showInfo(owner, 2);
    }
}
