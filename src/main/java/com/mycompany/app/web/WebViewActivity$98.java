/*
 * Starts the set-up part of the chain by calling setWebListener on the current web view. It then
 * posts WebViewActivity$98$1, which goes on to settings, the frame and finally the tab add.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$98 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$98(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity webViewActivity = this.activity;
        webViewActivity.setWebListener(webViewActivity.webView);
        View view = webViewActivity.mainView;
        if (view == null) {
            return;
        }
        view.post(new
                WebViewActivity$98$1(this));
    }
}
