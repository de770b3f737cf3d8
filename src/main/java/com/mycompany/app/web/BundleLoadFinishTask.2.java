package com.mycompany.app.web;

/**
 * This finish races the 1000 ms ReloadTimeoutTask.
 */
class BundleLoadFinishTask implements Runnable {

    public final BundleLoadListener listener;

    public BundleLoadFinishTask(BundleLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        final WebViewActivity activity = this.listener.activity;
        activity.finishWeb();
    }

}
