/*
 * Click handler that moves the activity's line seek bar up one step, or ignores the click while
 * the bar is not built.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingVideoSub$14 implements View.OnClickListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$14(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onClick(View view) {
        if (this.settingVideoSub.lineSeek != null) {
            int progress = this.settingVideoSub.lineSeek.getProgress() + 1;
            // At the maximum the candidate exceeds getMax and nothing changes; for example, with
            // max 10 a bar at 10 stays at 10.
            if (progress <= this.settingVideoSub.lineSeek.getMax()) {
                this.settingVideoSub.lineSeek.setProgress(progress);
            }
        }
    }
}
