/*
 * Runs the mySns script on the current web view when snsEnabled is set. For one specific host it
 * also schedules WebViewActivity$LocalChromeClient$2$1$1 on mainHandler to run the script again
 * after 1000 ms.
 */
package com.mycompany.app.web;

import android.os.Handler;
import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$LocalChromeClient$2$1 implements Runnable {
    public final WebViewActivity$LocalChromeClient$2 parent;

    public WebViewActivity$LocalChromeClient$2$1(WebViewActivity$LocalChromeClient$2 anonymousClass2) {
        this.parent = anonymousClass2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity.LocalChromeClient localChromeClient = this.parent.parent;
        WebViewActivity webViewActivity = localChromeClient.activity;
        // With snsEnabled false, neither the script nor the delayed run happens.
        if (webViewActivity.snsEnabled) {
            MainUtil.runJs(webViewActivity.webView, "(function(){mySns(document);})();", false);
            String str = localChromeClient.activity.pageHost;
            if (!TextUtils.isEmpty(str) && str.equals("x.com")) {
                // the script runs once more after a second on this host
                Handler handler = localChromeClient.activity.mainHandler;
                // Without a mainHandler the second run is skipped and only the first one takes
                // place.
                if (handler != null) {
                    handler.postDelayed(new WebViewActivity$LocalChromeClient$2$1$1(this), 1000L);
                }
            }
        }
    }
}
