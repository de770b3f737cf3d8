/*
 * Handles a forward event. If a video frame exists, it clears that frame's video. Otherwise an
 * active page video is moved forward by a script.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$EventReceiver$5 implements Runnable {
    public final WebViewActivity.EventReceiver receiver;

    public WebViewActivity$EventReceiver$5(WebViewActivity.EventReceiver eventReceiver) {
        this.receiver = eventReceiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.receiver.activity;
        WebVideoFrame videoFrame = webViewActivity.videoFrame;
        if (videoFrame != null) {
            videoFrame.clearVideo();
            return;
        }
        if (webViewActivity.videoActive) {
            WebNestView webNestView = webViewActivity.webView;
            String query = webViewActivity.videoQuery;
            if (webNestView != null) {
                // forwards the page's video by 10 seconds
                StringBuilder builder = MainUtil.getVideoBuilder(query);
                // Example: at 30 seconds of 55 the video moves to 40. At 50 of 55 it moves to 55,
                // the duration, because 60 would pass the end.
                builder.append("if(ele){var pos=ele.currentTime;if(pos+10<ele.duration){ele.currentTime=pos+10;}else{ele.currentTime=ele.duration;}}");
                builder.insert(0, "(function(){");
                MainUtil.runJs(webNestView, builder.append("})();").toString(), false);
            }
        }
    }
}
