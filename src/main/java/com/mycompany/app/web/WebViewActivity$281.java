package com.mycompany.app.web;

/**
 * Opens the URL once the previous-page step fires, not straight away.
 */
class WebViewActivity$281 implements  WebViewActivity.PrevPageListener {

    public final WebViewActivity activity;

    public final String url;

    public WebViewActivity$281(WebViewActivity webViewActivity, String str) {
        this.activity = webViewActivity;
        this.url = str;
    }

    @Override
    public final void onPrevPage() {
        WebViewActivity webViewActivity = this.activity;
        int i = WebViewActivity.sInitValue;
        webViewActivity.loadWebUrl(null, this.url, true, null);
    }
}
