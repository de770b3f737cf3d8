package com.mycompany.app.web;

import android.os.Build;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefVideo;

class WebVideoFull$69 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$69(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        // Does nothing if the activity is already gone.
        if (this.owner.activity != null) {
            // API 30 deprecated the flag-based system UI calls, so older devices take the legacy
            // path; both show the status bar per PrefVideo.mShowStatus.
            if (Build.VERSION.SDK_INT < 30) {
                MainUtil.setSystemUiLegacy(this.owner.activity.getWindow(), this.owner.activity.isLightMode(), false, false, false, PrefVideo.mShowStatus);
            } else {
                MainUtil.setSystemUi(this.owner.activity.getWindow(), false, PrefVideo.mShowStatus);
            }
        }
    }
}
