/*
 * Final step shared by both page change chains. It takes and clears donePageListener, runs
 * finishPageState and refreshTabBar, and calls onPageDone if a listener was set. It clears
 * prevRunning last, after the listener returns.
 */
package com.mycompany.app.web;

class WebViewActivity$148 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$148(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity.PrevPageListener pageListener = this.activity.donePageListener;
        this.activity.donePageListener = null;
        this.activity.finishPageState();
        this.activity.refreshTabBar();
        if (pageListener != null) {
            pageListener.onPageDone();
        }
        this.activity.prevRunning = false;
    }
}
