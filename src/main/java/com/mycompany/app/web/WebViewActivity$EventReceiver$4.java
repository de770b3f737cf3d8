/*
 * Handles a play or pause event. If a video frame exists, it toggles that frame's controls.
 * Otherwise an active page video is toggled by a script.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$EventReceiver$4 implements Runnable {
    public final WebViewActivity.EventReceiver receiver;

    public WebViewActivity$EventReceiver$4(WebViewActivity.EventReceiver eventReceiver) {
        this.receiver = eventReceiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.receiver.activity;
        WebVideoFrame videoFrame = webViewActivity.videoFrame;
        if (videoFrame != null) {
            videoFrame.toggleControls();
            return;
        }
        // With no video frame and videoActive false, the event does nothing.
        if (webViewActivity.videoActive) {
            WebNestView webNestView = webViewActivity.webView;
            String query = webViewActivity.videoQuery;
            if (webNestView != null) {
                // toggles play and pause of the page's video
                StringBuilder builder = MainUtil.getVideoBuilder(query);
                // The appended code acts only when ele is set, so nothing happens when no element
                // was found.
                builder.append("if(ele){if(ele.paused){ele.play();}else{ele.pause();}}");
                builder.insert(0, "(function(){");
                MainUtil.runJs(webNestView, builder.append("})();").toString(), false);
            }
        }
    }
}
