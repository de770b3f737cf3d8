/*
 * Click handler that moves the activity's size seek bar down one step, or ignores the click while
 * the bar is not built.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingVideoSub$10 implements View.OnClickListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$10(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onClick(View view) {
        if (this.settingVideoSub.sizeSeek != null) {
            int progress = this.settingVideoSub.sizeSeek.getProgress() - 1;
            // At progress 0 the candidate is -1 and is rejected, so the bar stays at 0.
            if (progress >= 0) {
                this.settingVideoSub.sizeSeek.setProgress(progress);
            }
        }
    }
}
