/*
 * Seventh step, run once the tab limit check reports back. It either loads the URL into the new
 * tab's view or only shows the URL and title for a page already present. It then forwards keep,
 * frameReused, the listener and viewReused as step7* and posts WebViewActivity$100.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

class WebViewActivity$99$1$1 implements Runnable {
    public final WebViewActivity$99$1 parent;

    public WebViewActivity$99$1$1(
            WebViewActivity$99$1 webViewActivity$99$1) {
        this.parent = webViewActivity$99$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = parent.owner.activity;
        WebNestFrame webNestFrame = webViewActivity.step6Frame;
        String str2 = webViewActivity.step6Url;
        boolean reset = webViewActivity.step6Reset;
        boolean keep = webViewActivity.step6Keep;
        boolean frameReused = webViewActivity.step6FrameReused;
        WebViewActivity.TabAddListener tabAddListener = webViewActivity.step6Listener;
        boolean viewReused = webViewActivity.step6ViewReused;
        webViewActivity.step6Frame = null;
        webViewActivity.step6Url = null;
        webViewActivity.step6Listener = null;
        // A load happens only when no page-holding frame was passed and the view was newly built
        // rather than taken from the spare slot. A reused frame or a spare view goes to the else
        // branch, which shows the URL without loading it.
        if (webNestFrame == null && !viewReused) {
            // With reset set, the referer, host, quick mode, page data and info state are all
            // cleared before the load, so nothing from the previous page carries over.
            if (reset) {
                webViewActivity.pageReferer = null;
                webViewActivity.quickMode = false;
                webViewActivity.pageHost = null;
                webViewActivity.loadReferer = null;
                webViewActivity.hostChecked = false;
                webViewActivity.setPageData(null);
                webViewActivity.infoShown = false;
                webViewActivity.infoData = null;
            }
            if (webViewActivity.webView != null) {
                // A pending nextReferer is used once and then cleared. A null or empty one falls
                // back to pageReferer, which is null after a reset.
                String str = webViewActivity.nextReferer;
                webViewActivity.nextReferer = null;
                if (TextUtils.isEmpty(str)) {
                    str = webViewActivity.pageReferer;
                }
                // getLoadUrl turns the URL into the one to load. The URL bar, loadReferer and the
                // load itself all use that result.
                String loadUrl = webViewActivity.webView.getLoadUrl(str2, false);
                webViewActivity.setUrlBar(loadUrl, false, true);
                webViewActivity.loadReferer = str;
                webViewActivity.webView.loadUrlWith(loadUrl, str);
            }
        } else {
            // hasPage is false only for about:blank. Any other URL, including null, leaves it
            // true.
            webViewActivity.hasPage = !"about:blank".equals(str2);
            webViewActivity.setUrlBar(str2, true, true);
            webViewActivity.updateTitleBar(true);
        }
        webViewActivity.step7Keep = keep;
        webViewActivity.step7FrameReused = frameReused;
        webViewActivity.step7Listener = tabAddListener;
        webViewActivity.step7ViewReused = viewReused;
        View view = webViewActivity.mainView;
        if (view == null) {
            return;
        }
        view.post(new
                WebViewActivity$100(webViewActivity));
    }
}
