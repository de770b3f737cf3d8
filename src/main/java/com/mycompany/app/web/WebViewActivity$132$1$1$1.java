/*
 * Ends the reduce-to-one-tab flow by calling finishTabTask once the view switch is done.
 */
package com.mycompany.app.web;

class WebViewActivity$132$1$1$1 implements Runnable {
    public final WebViewActivity$132$1$1 owner;

    public WebViewActivity$132$1$1$1(WebViewActivity$132$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.parent.task.activity.finishTabTask();
    }
}
