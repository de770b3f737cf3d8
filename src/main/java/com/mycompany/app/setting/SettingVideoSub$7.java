/*
 * Handles the apply button by making it unclickable and posting the save to run later through the
 * button's queue.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingVideoSub$7 implements View.OnClickListener {
    public final SettingVideoSub activity;

    public SettingVideoSub$7(SettingVideoSub activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.activity.applyButton != null) {
            // Disabling clicks first keeps further taps from posting a second save.
            this.activity.applyButton.setClickable(false);
            this.activity.applyButton.post(new SettingVideoSub$7$1(this));
        }
    }
}
