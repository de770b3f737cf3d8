/*
 * Adds the one tab that replaces all the cleared ones, then posts finishTabTask.
 */
package com.mycompany.app.web;

class WebViewActivity$136$1 implements Runnable {
    public final WebViewActivity$136 owner;

    public WebViewActivity$136$1(WebViewActivity$136 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // A private request opens the private URL; otherwise the default URL is used.
        if (this.owner.isPrivateTab) {
            this.owner.activity.addNewTab(null, WebViewActivity.getPrivateUrl(), false, null);
        } else {
            this.owner.activity.addNewTab(null, WebViewActivity.getDefaultUrl(), false, null);
        }
        if (this.owner.activity.mainView != null) {
            this.owner.activity.mainView.post(new WebViewActivity$136$1$1(this));
        }
    }
}
