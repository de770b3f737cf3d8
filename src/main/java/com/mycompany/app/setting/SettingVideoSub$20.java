/*
 * Click handler that moves the activity's back seek bar up one step, or ignores the click while
 * the bar is not built.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingVideoSub$20 implements View.OnClickListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$20(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onClick(View view) {
        if (this.settingVideoSub.backSeek != null) {
            int progress = this.settingVideoSub.backSeek.getProgress() + 1;
            // At the maximum the candidate exceeds getMax and nothing changes; for example, with
            // max 10 a bar at 10 stays at 10.
            if (progress <= this.settingVideoSub.backSeek.getMax()) {
                this.settingVideoSub.backSeek.setProgress(progress);
            }
        }
    }
}
