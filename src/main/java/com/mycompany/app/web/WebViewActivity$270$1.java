/*
 * Runnable that attaches the activity's video pip view to the web body after setting its size,
 * host, parent, URL and player flag, then posts WebVideoPip$1 on it. It does nothing when there is
 * no pip or no web body.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.MyWebBody;

class WebViewActivity$270$1 implements Runnable {
    public final WebViewActivity$270 owner;

    public WebViewActivity$270$1(WebViewActivity$270 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.videoPip != null) {
            MyWebBody body = this.owner.activity.webBody;
            String url = this.owner.activity.videoUrl;
            if (body == null) {
                return;
            }

            WebVideoPip pip = this.owner.activity.videoPip;
            pip.pipSize = MainUtil.calcPipSize(pip.pipFrame);
            pip.hostActivity = this.owner.activity;
            pip.parentBody = body;
            pip.pipUrl = url;
            pip.isYouTube = MainUtil.isPlayerUrl(url);
            // pipState is reset to 0 each time the pip is attached.
            pip.pipState = 0;
            pip.setBackgroundColor(-16777216);
            // The two -1 arguments are the match-parent width and height, so the pip fills the
            // whole body.
            pip.parentBody.addView(pip, -1, -1);
            // Without a pipFrame the view stays attached, but the follow-up step is not posted.
            if (pip.pipFrame == null) {
                return;
            }

            pip.post(new WebVideoPip$1(pip));
        }
    }
}
