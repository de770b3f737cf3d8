/*
 * Starts applying a picked font, and is ignored while mIsWorking is already set. Otherwise it
 * marks work in progress, shows both covers and stores parent.url as mFontPath. It then hands the
 * copy-and-apply step to runBackground.
 */
package com.mycompany.app.setting;

class SettingFont$25$2 implements Runnable {
    public final SettingFont$25 parent;

    public SettingFont$25$2(SettingFont$25 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        SettingFont$25 parent = this.parent;
        SettingFont activity = parent.activity;
        if (activity.mIsWorking) {
            return;
        }
        activity.mIsWorking = true;
        activity.mSystemCover.show(true);
        activity.mUserCover.show(true);
        activity.mFontPath = parent.url;
        activity.runBackground(new SettingFont$25$2$1(this));
    }
}
