/*
 * Click handler that moves the activity's alpha seek bar up one step, or ignores the click while
 * the bar is not built.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingVideoSub$17 implements View.OnClickListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$17(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onClick(View view) {
        if (this.settingVideoSub.alphaSeek != null) {
            int progress = this.settingVideoSub.alphaSeek.getProgress() + 1;
            // At the maximum the candidate exceeds getMax and nothing changes; for example, with
            // max 10 a bar at 10 stays at 10.
            if (progress <= this.settingVideoSub.alphaSeek.getMax()) {
                this.settingVideoSub.alphaSeek.setProgress(progress);
            }
        }
    }
}
