/*
 * Shared last step of the clear and swap chains. It takes and clears the stored page listener,
 * finishes the web change and updates the page state. Then it notifies the listener and ends the
 * page-changing state.
 */
package com.mycompany.app.web;

class FinishLoadRunnable implements Runnable {

    public final WebViewActivity activity;

    public FinishLoadRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        WebViewActivity.PrevPageListener task = activity.loadPageListener;
        activity.loadPageListener = null;
        activity.finishWebChange();
        activity.updatePageState();
        if (task != null) {
            task.onDone();
        }
        activity.isPageChanging = false;
    }

}
