/*
 * Click handler that moves the activity's line seek bar down one step, or ignores the click while
 * the bar is not built.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingVideoSub$13 implements View.OnClickListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$13(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onClick(View view) {
        if (this.settingVideoSub.lineSeek != null) {
            int progress = this.settingVideoSub.lineSeek.getProgress() - 1;
            // At progress 0 the candidate is -1 and is rejected, so the bar never goes below 0.
            if (progress >= 0) {
                this.settingVideoSub.lineSeek.setProgress(progress);
            }
        }
    }
}
