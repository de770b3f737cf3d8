/*
 * Delayed action behind the loop button. It flips the saved loop preference and persists it,
 * updates the loop view, shows an on or off toast, and pushes the new state to the page through
 * setLoopEnabled. For an unsupported video it only shows a toast and refreshes the controls.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSet;
import com.mycompany.app.pref.PrefVideo;
import com.mycompany.app.soulbrowser.R;

class WebVideoFull$8$1 implements Runnable {
    public final WebVideoFull$8 clickListener;

    public WebVideoFull$8$1(WebVideoFull$8 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        // Without an application context the preference cannot be saved, so nothing runs.
        if (this.clickListener.owner.appContext != null) {
            if (this.clickListener.owner.videoUnsupported) {
                MainUtil.showToast(this.clickListener.owner.activity, R.string.not_support_video);
                // The controls are refreshed even on the unsupported path before returning, and
                // the setting is left unchanged.
                WebVideoFull.refreshControls(this.clickListener.owner);
                return;
            }
            PrefVideo.mLoop = !PrefVideo.mLoop;
            // The setting is saved before the page is told, so the stored value matches what is
            // applied.
            PrefSet.setBoolean(13, this.clickListener.owner.appContext, "mLoop", PrefVideo.mLoop);
            this.clickListener.owner.refreshLoop();
            if (PrefVideo.mLoop) {
                MainUtil.showToast(this.clickListener.owner.activity, R.string.repeat_on);
            } else {
                MainUtil.showToast(this.clickListener.owner.activity, R.string.repeat_off);
            }
            WebVideoFull.setLoopEnabled(this.clickListener.owner, PrefVideo.mLoop);
            WebVideoFull.refreshControls(this.clickListener.owner);
        }
    }
}
