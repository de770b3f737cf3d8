package com.mycompany.app.web;

class BundleFinishListener implements WebNestView.WebBundleListener {

    public final WebViewActivity activity;

    public BundleFinishListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBundleDone() {
        // finishClean goes through mHandler. A null handler skips it.
        if (activity.mHandler == null) {
            return;
        }
        activity.mHandler.post(new BundleFinishRunnable(this));
    }
}
