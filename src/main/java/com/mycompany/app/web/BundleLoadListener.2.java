package com.mycompany.app.web;

/**
 * Reports when the tab bundle has loaded.
 */
class BundleLoadListener implements WebNestView.WebBundleListener {

    public final WebViewActivity activity;

    public BundleLoadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBundleLoaded() {
        if (this.activity.handler == null) return;
        // Moves the finish back onto the handler thread.
        this.activity.handler.post(new BundleLoadFinishTask(this));
    }

}
