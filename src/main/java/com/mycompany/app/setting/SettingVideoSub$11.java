/*
 * Click handler that moves the activity's size seek bar up one step, or ignores the click while
 * the bar is not built.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingVideoSub$11 implements View.OnClickListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$11(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onClick(View view) {
        if (this.settingVideoSub.sizeSeek != null) {
            int progress = this.settingVideoSub.sizeSeek.getProgress() + 1;
            // At the maximum the candidate exceeds getMax and nothing changes; for example, with
            // max 10 a bar at 10 stays at 10.
            if (progress <= this.settingVideoSub.sizeSeek.getMax()) {
                this.settingVideoSub.sizeSeek.setProgress(progress);
            }
        }
    }
}
