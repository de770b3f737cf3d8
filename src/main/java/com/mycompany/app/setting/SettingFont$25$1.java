/*
 * Reports an unusable file with the invalid_file toast and resets mIsSelecting, which lets a new
 * font selection begin after the rejected one.
 */
package com.mycompany.app.setting;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class SettingFont$25$1 implements Runnable {
    public final SettingFont$25 parent;

    public SettingFont$25$1(SettingFont$25 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        SettingFont activity = this.parent.activity;
        MainUtil.showToast(activity, R.string.invalid_file);
        activity.mIsSelecting = false;
    }
}
