/*
 * Handles a rewind event. If a video frame exists, it only shows that frame's controller.
 * Otherwise, while a page video is active, it runs a script on the current web view.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$EventReceiver$3 implements Runnable {
    public final WebViewActivity.EventReceiver receiver;

    public WebViewActivity$EventReceiver$3(WebViewActivity.EventReceiver eventReceiver) {
        this.receiver = eventReceiver;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.receiver.activity;
        WebVideoFrame videoFrame = webViewActivity.videoFrame;
        if (videoFrame != null) {
            videoFrame.showController();
            return;
        }
        if (webViewActivity.videoActive) {
            WebNestView webNestView = webViewActivity.webView;
            String query = webViewActivity.videoQuery;
            if (webNestView != null) {
                // rewinds the page's video by 10 seconds
                StringBuilder builder = MainUtil.getVideoBuilder(query);
                // Example: at 25 seconds the video moves to 15. At 7 seconds it moves to 0 instead
                // of a negative time.
                builder.append("if(ele){var pos=ele.currentTime;if(pos>10){ele.currentTime=pos-10;}else{ele.currentTime=0;}}");
                // Inserting at 0 and appending the closing part wraps the whole script in a
                // function that runs at once.
                builder.insert(0, "(function(){");
                MainUtil.runJs(webNestView, builder.append("})();").toString(), false);
            }
        }
    }
}
