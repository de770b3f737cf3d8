/*
 * Task that reapplies the system UI settings to the activity window, using the saved status-bar
 * preference; it does nothing while the activity is null.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefVideo;

class WebVideoFull$69 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$69(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        if (this.owner.activity != null) {
            // The navigation bar hides; the status bar shows per PrefVideo.mShowStatus.
            MainUtil.setSystemUi(this.owner.activity.getWindow(), !PrefVideo.mShowStatus, true);
        }
    }
}
