/*
 * First link of the setup chain: installs the web client on the web view and posts the settings
 * step; without a main view the chain stops here.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$7 implements Runnable
{
    public final WebViewActivity activity;
    
    public WebViewActivity$7(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        this.activity.initWebClient(this.activity.webView);
        View mainView;
        if ((mainView = this.activity.mainView) == null) {
            return;
        }
        mainView.post(new WebViewActivity$7$1(this));
    }
}
