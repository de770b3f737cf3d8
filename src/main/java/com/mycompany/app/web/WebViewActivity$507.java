/*
 * Bundle listener passed to restoreState. When onSaved fires, it posts WebViewActivity$507$1 to
 * the main handler to load the home page, and it does nothing without a handler.
 */
package com.mycompany.app.web;

class WebViewActivity$507 implements WebNestView.WebBundleListener {
    public final WebViewActivity activity;

    public WebViewActivity$507(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaved() {
        if (this.activity.mainHandler == null) {
            return;
        }
        this.activity.mainHandler.post(new WebViewActivity$507$1(this));
    }
}
