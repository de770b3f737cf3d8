/*
 * Second chain step: resets the activity's web view, then posts the bind step on mainLayout rather
 * than mainView, so binding runs in a later message.
 */
package com.mycompany.app.web;

class WebViewActivity$146$1$2$1 implements Runnable {
    public final WebViewActivity$146$1$2 parent;

    public WebViewActivity$146$1$2$1(WebViewActivity$146$1$2 a_vh) {
        parent = a_vh;
    }

    @Override
    public final void run() {
        WebViewActivity.resetView(parent.parent.parent.activity.webView);
        // A null mainLayout ends the chain before binding.
        if (parent.parent.parent.activity.mainLayout == null) return;
        parent.parent.parent.activity.mainLayout.post(new WebViewActivity$146$1$2$1$1(this));
    }
}
