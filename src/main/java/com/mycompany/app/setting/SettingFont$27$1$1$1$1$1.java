/*
 * Last step of the post-reload chain: hides whichever of the two covers still exists and clears
 * mIsWorking and mIsSelecting, so a new font selection and apply can start.
 */
package com.mycompany.app.setting;

import com.mycompany.app.view.MyCoverView;

class SettingFont$27$1$1$1$1$1 implements Runnable {
    public final SettingFont$27$1$1$1$1 parent;

    public SettingFont$27$1$1$1$1$1(SettingFont$27$1$1$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The activity sits five parent links away, one link per earlier step of the chain.
        SettingFont activity = this.parent.parent.parent.parent.parent.activity;
        MyCoverView systemCover = activity.mSystemCover;
        if (systemCover != null) {
            systemCover.hide(true);
        }
        MyCoverView userCover = activity.mUserCover;
        if (userCover != null) {
            userCover.hide(true);
        }
        activity.mIsWorking = false;
        activity.mIsSelecting = false;
    }
}
