/*
 * Receives the notice that a tab's state bundle has been saved and hands the closing of the
 * activity to the activity's handler.
 */
package com.mycompany.app.web;

class WebBundleCallback implements WebNestView.WebBundleListener {
    public final WebViewActivity activity;
    public WebBundleCallback(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSaved() {
        // Without a handler nothing is posted; the delayed close set up by WebPrefSaveFinisher is
        // then the only path that closes the activity.
        if (activity.handler == null) {
            return;
        }
        activity.handler.post(new WebBundleFinishRunnable(this));
    }
}
