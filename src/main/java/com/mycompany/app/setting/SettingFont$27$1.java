/*
 * Clears the owner's web view in-memory cache, keeping disk files, then queues a follow-up task on
 * the main view.
 */
package com.mycompany.app.setting;

import android.view.View;

class SettingFont$27$1 implements Runnable {
    public final SettingFont$27 fontTask;

    public SettingFont$27$1(SettingFont$27 fontTask) {
        this.fontTask = fontTask;
    }

    @Override
    public final void run() {

        SettingFont settingFont = this.fontTask.owner;
        if (settingFont.webView == null) return;
        settingFont.webView.clearCache(false);

        View stabView = this.fontTask.owner.mainView;
        if (stabView == null) return;
        // Posting defers the follow-up to the main view's message queue, after the cache clear has
        // returned.
        stabView.post(new SettingFont$27$1$1(this));
    }
}
