/*
 * Final startup step on the main handler: it sets viewReady under initLock. It runs onInitReady
 * only if dataReady was already set, so the call here depends on data loading having finished
 * first.
 */
package com.mycompany.app.web;

class WebViewActivity$2$1$1 implements Runnable {
    public final WebViewActivity$2$1 outer;

    public WebViewActivity$2$1$1(WebViewActivity$2$1 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        Object lock = this.outer.outer.activity.initLock;
        // With no lock the step is skipped, and viewReady stays unchanged.
        if (lock == null) {
            return;
        }
        WebViewActivity activity;
        // Finish init only after both the views and the data are ready
        synchronized (lock) {
            activity = this.outer.outer.activity;
            activity.viewReady = true;
            if (!activity.dataReady) {
                return;
            }
        }
        // onInitReady runs outside the synchronized block, so initLock is not held while it runs.
        WebViewActivity.onInitReady(activity);
    }
}
