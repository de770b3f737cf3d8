/*
 * Takes the pending back listener from the activity and clears the field so it is handed over
 * once. It then passes the listener to goBackPage with true.
 */
package com.mycompany.app.web;

class ClearBackListenerRunnable implements Runnable {

    public final WebViewActivity activity;

    public ClearBackListenerRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        WebViewActivity.PrevBackListener task = activity.pendingBackListener;
        activity.pendingBackListener = null;
        activity.goBackPage(true, task, null);
    }

}
