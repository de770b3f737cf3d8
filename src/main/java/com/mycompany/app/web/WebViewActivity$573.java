package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetAdblock;

/**
 * Ad-block listener that applies only the JavaScript switch and the reload request to webView. The
 * ads, popup and url values are ignored.
 */
class WebViewActivity$573 implements DialogSetAdblock.DialogAdsListener {
    public final WebViewActivity activity;

    public WebViewActivity$573(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(boolean jsChanged, boolean enableJs, boolean enableAds, boolean enablePop, boolean needReload, String url) {
        if (this.activity.webView != null) {
            // setEnableJs runs only when jsChanged is set, and it runs before reloadWebView, so
            // the reload happens after the new JavaScript setting is in place.
            if (jsChanged) {
                this.activity.webView.setEnableJs(enableJs);
            }
            if (needReload) {
                this.activity.reloadWebView();
            }
        }
    }
}
