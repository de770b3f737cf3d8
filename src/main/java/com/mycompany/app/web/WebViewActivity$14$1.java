/*
 * Runnable that refreshes the bar view with false, but only if the activity is neither stopped nor
 * closing at the moment it runs.
 */
package com.mycompany.app.web;

class WebViewActivity$14$1 implements Runnable {
    public final WebViewActivity$14 parent;

    public WebViewActivity$14$1(WebViewActivity$14 a_activity) {
        parent = a_activity;
    }

    @Override
    public final void run() {
        if(!parent.activity.isStopped && !parent.activity.isClosing) {
            parent.activity.updateBarView(false);
        }
    }
}
