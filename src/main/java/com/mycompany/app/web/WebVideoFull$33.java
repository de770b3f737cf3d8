package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefVideo;

class WebVideoFull$33 implements Runnable
{
    public final WebVideoFull videoFull;

    public WebVideoFull$33(WebVideoFull videoFull) {
        this.videoFull = videoFull;
    }

    /**
     * orientMode 1 and 2 each pick their own code and any other value falls back to 4; the chain
     * then continues on rootView
     */
    @Override
    public final void run() {
        if (videoFull.activity == null) {
            return;
        }
        if (PrefVideo.mRotate == 1) {
            MainUtil.setOrientation(videoFull.activity, 7);
        } else if (PrefVideo.mRotate == 2) {
            MainUtil.setOrientation(videoFull.activity, 6);
        } else {
            MainUtil.setOrientation(videoFull.activity, 4);
        }
        if (videoFull.rootView == null) {
            return;
        }
        videoFull.rootView.post(new WebVideoFull$34(videoFull));
    }
}
