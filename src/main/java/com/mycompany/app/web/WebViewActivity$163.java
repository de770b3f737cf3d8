/*
 * Runs 300 ms after the app bar is expanded: syncs the toolbar state, then clears the
 * appBarExpanding flag that WebViewActivity$162$1$1$1 set.
 */
package com.mycompany.app.web;

class WebViewActivity$163 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$163(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity.syncToolbarState(this.activity);
        this.activity.appBarExpanding = false;
    }
}
