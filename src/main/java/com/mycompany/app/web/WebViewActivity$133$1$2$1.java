/*
 * Ends the delete flow with finishTabTask after the tab view switch, when tabs remained.
 */
package com.mycompany.app.web;

class WebViewActivity$133$1$2$1 implements Runnable {
    public final WebViewActivity$133$1$2 owner;

    public WebViewActivity$133$1$2$1(WebViewActivity$133$1$2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.owner.owner.activity.finishTabTask();
    }
}
