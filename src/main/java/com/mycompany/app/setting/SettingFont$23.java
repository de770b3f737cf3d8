/*
 * Clears the activity's web view through MainUtil.clearWebView, then resets mIsClearing, so the
 * flag stays set until the clear call has returned.
 */
package com.mycompany.app.setting;

import com.mycompany.app.main.MainUtil;

class SettingFont$23 implements Runnable {
    public final SettingFont activity;

    public SettingFont$23(SettingFont activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingFont activity = this.activity;
        MainUtil.clearWebView(activity.mWebView);
        activity.mIsClearing = false;
    }
}
