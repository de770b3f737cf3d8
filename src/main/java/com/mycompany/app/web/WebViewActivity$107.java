/*
 * Fifth step of the new-tab chain. It calls setWebClients on the new webView with argument 0 and
 * passes the step5* values unchanged as step6* to WebViewActivity$108. The following steps apply
 * settings and listeners before the URL is loaded.
 */
package com.mycompany.app.web;

class WebViewActivity$107 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$107(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String url = this.activity.step5Url;
        String extra = this.activity.step5Extra;
        boolean useUtil = this.activity.step5Util;
        int backColor = this.activity.step5BackColor;
        int textColor = this.activity.step5TextColor;
        boolean reused = this.activity.step5Reused;
        this.activity.step5Url = null;
        this.activity.step5Extra = null;
        // Clients are set in a pass of their own, ahead of the settings, listener and loading
        // passes that follow.
        this.activity.setWebClients(this.activity.webView, 0);
        this.activity.step6Url = url;
        this.activity.step6Extra = extra;
        this.activity.step6Util = useUtil;
        this.activity.step6BackColor = backColor;
        this.activity.step6TextColor = textColor;
        this.activity.step6Reused = reused;
        if (this.activity.mainView == null) {
            return;
        }

        this.activity.mainView.post(new WebViewActivity$108(this.activity));
    }
}
