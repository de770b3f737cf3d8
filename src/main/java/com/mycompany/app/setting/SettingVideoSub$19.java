/*
 * Click handler that moves the activity's back seek bar down one step, or ignores the click while
 * the bar is not built.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingVideoSub$19 implements View.OnClickListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$19(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onClick(View view) {
        if (this.settingVideoSub.backSeek != null) {
            int progress = this.settingVideoSub.backSeek.getProgress() - 1;
            // At progress 0 the candidate is -1 and is rejected, so the bar never goes below 0.
            if (progress >= 0) {
                this.settingVideoSub.backSeek.setProgress(progress);
            }
        }
    }
}
