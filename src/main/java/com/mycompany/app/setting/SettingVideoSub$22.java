/*
 * Click handler with the same effect as SettingVideoSub$21: it inverts backShown, sets the back
 * switch to the result and makes the subtitle's back view visible or gone to match.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.video.VideoSubLayout2;
import com.mycompany.app.view.MySwitchView;

class SettingVideoSub$22 implements View.OnClickListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$22(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onClick(View view) {
        MySwitchView backSwitch = this.settingVideoSub.backSwitch;
        // Without a switch nothing happens, so the flag, the switch and the view cannot fall out
        // of step through this path.
        if (backSwitch != null) {
            SettingVideoSub settingVideoSub = this.settingVideoSub;
            // XOR with true inverts the flag, so each click alternates between shown and hidden.
            settingVideoSub.backShown = true ^ settingVideoSub.backShown;
            backSwitch.setChecked(settingVideoSub.backShown, true);
            VideoSubLayout2 subLayout = settingVideoSub.subLayout;
            View backView = subLayout.backView;
            if (backView != null) {
                // A null back view is skipped, but the flag and the switch have still changed by
                // this point.
                backView.setVisibility(settingVideoSub.backShown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
