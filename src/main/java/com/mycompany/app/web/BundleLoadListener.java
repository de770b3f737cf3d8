/*
 * Takes the web view's bundle-saved callback and posts BundleLoadFinishTask on mainHandler to
 * finish the activity; with no mainHandler nothing is posted.
 */
package com.mycompany.app.web;

class BundleLoadListener implements WebNestView.WebBundleListener {
    final WebViewActivity activity;

    public BundleLoadListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBundleLoaded() {
        if (activity.mainHandler == null) return;
        activity.mainHandler.post(new BundleLoadFinishTask(this));
    }
}
