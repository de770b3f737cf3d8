/*
 * Clears mSizePending, then reapplies the activity's view size through the same static helper the
 * image-size listener uses.
 */
package com.mycompany.app.web;

class WebViewBackgroundRestoreTask implements Runnable {
    public final WebViewActivity activity;
    public WebViewBackgroundRestoreTask(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        final WebViewActivity parent = activity;
        parent.mSizePending = false;
        WebViewActivity.applyViewSize(parent);
    }
}
