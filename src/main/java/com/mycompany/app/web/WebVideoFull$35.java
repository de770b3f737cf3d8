/*
 * Chain step that copies the preferred window mode into videoFull.windowMode and applies it,
 * together with its extra value, to the activity window. It then posts step 36 on rootView.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefVideo;

class WebVideoFull$35 implements Runnable
{
    public final WebVideoFull videoFull;

    public WebVideoFull$35(WebVideoFull videoFull) {
        this.videoFull = videoFull;
    }

    @Override
    public final void run() {
        if (videoFull.activity == null) {
            return;
        }
        videoFull.windowMode = PrefVideo.windowMode;
        MainUtil.setWindowMode(videoFull.activity.getWindow(), PrefVideo.windowMode, PrefVideo.windowExtra);
        // A null rootView stops the chain, since there is no view left to post the next step to.
        if (videoFull.rootView == null) {
            return;
        }
        videoFull.rootView.post(new WebVideoFull$36(videoFull));
    }
}
