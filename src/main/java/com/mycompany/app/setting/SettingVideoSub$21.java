/*
 * Click handler that flips the activity's backShown flag, moves the back switch to the new state,
 * and shows or removes the subtitle layout's back view to match.
 */
package com.mycompany.app.setting;

import android.view.View;

import com.mycompany.app.video.VideoSubLayout2;
import com.mycompany.app.view.MySwitchView;

class SettingVideoSub$21 implements View.OnClickListener {
    public final SettingVideoSub settingVideoSub;

    public SettingVideoSub$21(SettingVideoSub settingVideoSub) {
        this.settingVideoSub = settingVideoSub;
    }

    @Override
    public final void onClick(View view) {
        MySwitchView backSwitch = this.settingVideoSub.backSwitch;
        // While the switch is not built the click is ignored, so the flag and the back view stay
        // as they were.
        if (backSwitch != null) {
            SettingVideoSub settingVideoSub = this.settingVideoSub;
            // XOR with true inverts the flag: false becomes true and true becomes false.
            settingVideoSub.backShown = true ^ settingVideoSub.backShown;
            backSwitch.setChecked(settingVideoSub.backShown, true);
            VideoSubLayout2 subLayout = settingVideoSub.subLayout;
            View backView = subLayout.backView;
            if (backView != null) {
                // GONE rather than INVISIBLE, so while hidden the back view also gives up its
                // layout space.
                backView.setVisibility(settingVideoSub.backShown ? View.VISIBLE : View.GONE);
            }
        }
    }
}
