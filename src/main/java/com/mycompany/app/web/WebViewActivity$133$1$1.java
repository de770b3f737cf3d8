/*
 * Ends the delete flow with finishTabTask when every tab was removed and a default tab was added.
 */
package com.mycompany.app.web;

class WebViewActivity$133$1$1 implements Runnable {
    public final WebViewActivity$133$1 owner;

    public WebViewActivity$133$1$1(WebViewActivity$133$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.activity.finishTabTask();
    }
}
