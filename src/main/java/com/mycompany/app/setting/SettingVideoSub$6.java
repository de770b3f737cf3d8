/*
 * Handles the reset button by opening a reset confirmation dialog, but only when neither a reset
 * nor a save dialog is already open.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.dialog.DialogSetMsg;
import com.mycompany.app.soulbrowser.R;

class SettingVideoSub$6 implements View.OnClickListener {
    public final SettingVideoSub activity;

    public SettingVideoSub$6(SettingVideoSub activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Because resetDialog is assigned below, further taps do nothing while that field stays
        // set.
        if (this.activity.resetDialog == null && this.activity.saveDialog == null) {
            this.activity.closeDialogs();
            this.activity.resetDialog = new DialogSetMsg(this.activity, R.string.reset_setting, R.string.reset, new SettingVideoSub$35(this.activity));
            this.activity.resetDialog.setOnDismissListener(new SettingVideoSub$36(this.activity));
        }
    }
}
