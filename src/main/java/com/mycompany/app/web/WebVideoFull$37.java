/*
 * Chain step that applies the video site settings to the webView for the current siteType and
 * videoData. It then posts step 38 on rootView, unless the activity or rootView is gone.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebVideoFull$37 implements Runnable
{
    public final WebVideoFull videoFull;

    public WebVideoFull$37(WebVideoFull videoFull) {
        this.videoFull = videoFull;
    }

    @Override
    public final void run() {
        if (videoFull.activity == null) {
            return;
        }
        MainUtil.setVideoSite(videoFull.webView, videoFull.siteType, videoFull.videoData, true);
        if (videoFull.rootView == null) {
            return;
        }
        videoFull.rootView.post(new WebVideoFull$38(videoFull));
    }
}
