/*
 * Receives the bundle-done callback from WebNestView and posts an ExitAfterLoadTask on the
 * activity's main handler.
 */
package com.mycompany.app.web;

class PageLoadCallback implements WebNestView.WebBundleListener {
    public final WebViewActivity webActivity;

    public PageLoadCallback(WebViewActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public final void onBundleDone() {
        // Without a handler the callback is dropped and no task runs.
        if (this.webActivity.mainHandler == null) {
            return;
        }
        this.webActivity.mainHandler.post(new ExitAfterLoadTask(this));
    }
}
