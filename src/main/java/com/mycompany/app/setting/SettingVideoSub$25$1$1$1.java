/*
 * Last step of the posted colour-setup chain, building the background swatches. It asks the
 * activity for one check view per entry of gradientColorsSet1 inside backColorLayout. Each check
 * is styled with its colour, a check icon and line colours, and gets a SettingVideoSub$28 click
 * handler with its index and the count. Only a swatch whose colour equals backColor is marked
 * checked.
 */
package com.mycompany.app.setting;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.soulbrowser.R;

class SettingVideoSub$25$1$1$1 implements Runnable {
    public final SettingVideoSub$25$1$1 outer;

    public SettingVideoSub$25$1$1$1(SettingVideoSub$25$1$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        SettingVideoSub settingVideoSub = this.outer.outer.outer.settingVideoSub;
        // This test runs again here because the step runs in a later message than the one that
        // posted it.
        if (settingVideoSub.contentView != null) {
            int length = MainConst.gradientColorsSet1.length;
            settingVideoSub.backColorChecks = settingVideoSub.createChecks(settingVideoSub.backColorLayout, length);
            // The checks are configured only if createChecks returned exactly one view per colour.
            // A null or shorter array leaves them untouched, which also keeps the index loop in
            // bounds.
            if (settingVideoSub.backColorChecks != null && settingVideoSub.backColorChecks.length == length) {
                for (int i = 0; i < length; i++) {
                    settingVideoSub.backColorChecks[i].setBgColors(MainConst.gradientColorsSet1[i], MainConst.gradientColorsSet1[i]);
                    settingVideoSub.backColorChecks[i].setCheckIcon(R.drawable.outline_check_white_24, 0);
                    settingVideoSub.backColorChecks[i].setLineColors(-12632257, MainApp.lineColorAlt);
                    settingVideoSub.backColorChecks[i].setOnClickListener(new SettingVideoSub$28(settingVideoSub, i, length));
                    // This is exact int equality: a backColor outside the set leaves every swatch
                    // unchecked, and if it equals entry 2, only swatch 2 is checked.
                    if (settingVideoSub.backColor == MainConst.gradientColorsSet1[i]) {
                        settingVideoSub.backColorChecks[i].setCheck(true, false);
                    } else {
                        settingVideoSub.backColorChecks[i].setCheck(false, false);
                    }
                }
            }
        }
    }
}
