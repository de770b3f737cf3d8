/*
 * First step of the open-tab chain. It calls setWebClients on openView with argument 1, then posts
 * WebViewActivity$112$1 to continue with the settings.
 */
package com.mycompany.app.web;

class WebViewActivity$112 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$112(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.setWebClients(this.activity.openView, 1);
        if (this.activity.mainView == null) {
            return;
        }

        this.activity.mainView.post(new WebViewActivity$112$1(this));
    }
}
