package com.mycompany.app.web;

/**
 * Runs finishWeb from the handler once the tab bundle is saved.
 * This finish races the 1000 ms ReloadTimeoutTask.
 */
class BundleLoadFinishTask implements Runnable {
    private final BundleLoadListener listener;

    public BundleLoadFinishTask(BundleLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.activity.finishWeb();
    }
}
