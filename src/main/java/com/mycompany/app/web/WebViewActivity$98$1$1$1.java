/*
 * Hands the sixth step to the activity's runTask instead of posting it to mainView, so unlike the
 * other links it does not check mainView first.
 */
package com.mycompany.app.web;

class WebViewActivity$98$1$1$1 implements Runnable {
    public final WebViewActivity$98$1$1 parent;

    public WebViewActivity$98$1$1$1(
            WebViewActivity$98$1$1 webViewActivity$98$1$1) {
        this.parent = webViewActivity$98$1$1;
    }

    @Override // java.lang.Runnable
    public final void run() {
        parent.parent.parent.activity.runTask(new
                WebViewActivity$98$1$1$1$1(this));
    }
}
