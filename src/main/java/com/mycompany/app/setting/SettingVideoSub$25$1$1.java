/*
 * Middle step of the posted colour-setup chain, building the line swatches. It asks the activity
 * for one check view per entry of gradientColorsSet1 inside colorLayout. Each check is styled with
 * its colour, a check icon and line colours, and gets a SettingVideoSub$27 click handler with its
 * index and the count. Only a swatch matching lineColor is checked. The background swatch step is
 * then posted on the content view.
 */
package com.mycompany.app.setting;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.soulbrowser.R;

class SettingVideoSub$25$1$1 implements Runnable {
    public final SettingVideoSub$25$1 outer;

    public SettingVideoSub$25$1$1(SettingVideoSub$25$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        SettingVideoSub settingVideoSub = this.outer.outer.settingVideoSub;
        if (settingVideoSub.contentView != null) {
            int length = MainConst.gradientColorsSet1.length;
            settingVideoSub.colorChecks = settingVideoSub.createChecks(settingVideoSub.colorLayout, length);
            // Only an array of exactly one check per colour is configured; a null or mismatched
            // result skips styling but still posts the next step below.
            if (settingVideoSub.colorChecks != null && settingVideoSub.colorChecks.length == length) {
                for (int i = 0; i < length; i++) {
                    settingVideoSub.colorChecks[i].setBgColors(MainConst.gradientColorsSet1[i], MainConst.gradientColorsSet1[i]);
                    settingVideoSub.colorChecks[i].setCheckIcon(R.drawable.outline_check_white_24, 0);
                    settingVideoSub.colorChecks[i].setLineColors(-12632257, MainApp.lineColorAlt);
                    settingVideoSub.colorChecks[i].setOnClickListener(new SettingVideoSub$27(settingVideoSub, i, length));
                    // This is exact int equality: a lineColor outside the set leaves every swatch
                    // unchecked, and if it equals entry 2, only swatch 2 is checked.
                    if (settingVideoSub.lineColor == MainConst.gradientColorsSet1[i]) {
                        settingVideoSub.colorChecks[i].setCheck(true, false);
                    } else {
                        settingVideoSub.colorChecks[i].setCheck(false, false);
                    }
                }
            }
            // Posting rather than calling directly runs the background swatches in a separate
            // message, after this step returns.
            settingVideoSub.contentView.post(new SettingVideoSub$25$1$1$1(this));
        }
    }
}
