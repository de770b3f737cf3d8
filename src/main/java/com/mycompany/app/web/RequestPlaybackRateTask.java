/*
 * While the rate dialog is open, runs script in the WebView that reads the first video element's
 * playbackRate and passes it to the page's android.onRateGet bridge.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class RequestPlaybackRateTask implements Runnable {
    public final WebViewActivity activity;

    public RequestPlaybackRateTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.rateDialog == null) {
            return;
        }
        MainUtil.runJs(this.activity.webView,
                "(async function(){var ele=document.querySelector(\"video\");if(ele){android.onRateGet(ele.playbackRate);}})();",
                true);
    }
}
