package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

/**
 * Starts video handling when the page url is new, or clicks the page's unmute button, if present,
 * on the same url. It resets the video state whenever nothing was started.
 */
class YoutubeUnmuteTask implements Runnable {
    public final WebViewActivity activity;

    public YoutubeUnmuteTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        boolean started = false;
        if (this.activity.youtubeMode && !this.activity.youtubeBlocked) {
            // A new url is recorded first, and any playing media is paused before startYoutube.
            if (!MainUtil.isSameUrl(this.activity.youtubeUrl, this.activity.pageUrl)) {
                this.activity.youtubeUrl = this.activity.pageUrl;
                MainUtil.pauseMedia(this.activity.webView);
                started = this.activity.startYoutube();
            } else if (PrefZtwo.autoUnmute && this.activity.webView != null) {
                // This branch leaves started false, so resetYoutube also runs after the click.
                MainUtil.runJs(this.activity.webView, "(function(){var ele=document.querySelector(\"button[class*='ytp-unmute']\");if(ele){ele.click();}})();", true);
            }
        }
        this.activity.youtubeStarted = started;
        if (!started) {
            this.activity.resetYoutube();
        }
    }
}
