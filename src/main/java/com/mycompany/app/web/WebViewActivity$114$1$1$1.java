/*
 * Saves the web state of the staged open frame and view with mode 1, then hands the tab-opening
 * step to runTask.
 */
package com.mycompany.app.web;

class WebViewActivity$114$1$1$1 implements Runnable {
    public final WebViewActivity$114$1$1 parent;

    public WebViewActivity$114$1$1$1(WebViewActivity$114$1$1 webViewActivity$114$1$1) {
        this.parent = webViewActivity$114$1$1;
    }

    public void run() {
        // The open fields are read here but cleared only by the next step, so they must stay set
        // until then.
        this.parent.parent.parent.activity.saveWebState(this.parent.parent.parent.activity.openFrame, this.parent.parent.parent.activity.openView, 1);
        this.parent.parent.parent.activity.runTask(new WebViewActivity$114$1$1$1$1(this));
    }
}
