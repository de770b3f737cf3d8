/*
 * Restarts auto-play when the page URL has changed, or unmutes the player on the same page, and
 * records in autoPlayRetry whether a retry is pending.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;

class WebUnmuteTask implements Runnable
{
    public final WebViewActivity activity;

    public WebUnmuteTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        boolean retry = false;
        // When auto-play is off or paused, any retry is dropped and auto-play is finished.
        if (!this.activity.autoPlayEnabled || this.activity.autoPlayPaused) {
            this.activity.autoPlayRetry = false;
            this.activity.finishAutoPlay();
            return;
        }
        // A new URL pauses media and restarts auto-play. startAutoPlay's result becomes the retry
        // flag, and when it is true, finishAutoPlay is left for WebControlsHideTask.
        if (!MainUtil.isSameText(this.activity.autoPlayUrl, this.activity.pageUrl)) {
            this.activity.autoPlayUrl = this.activity.pageUrl;
            MainUtil.pauseMedia(this.activity.webView);
            retry = this.activity.startAutoPlay();
        }
        else if (PrefZtwo.autoUnmute && this.activity.webView != null) {
            // presses the player's unmute button
            MainUtil.runJs(this.activity.webView,
                    "(async function(){var ele=document.querySelector(\"button[class*='ytp-unmute']\");if(ele){ele.click();}})();",
                    true);
        }
        this.activity.autoPlayRetry = retry;
        if (!retry) {
            this.activity.finishAutoPlay();
        }
    }
}
