package com.mycompany.app.web;

class WebViewActivity$511 implements WebNestView.WebBundleListener {
    public final WebViewActivity activity;

    public WebViewActivity$511(WebViewActivity aThis) {
        this.activity = aThis;
    }

    /**
     * Applying is posted to the handler, and skipped entirely when there is no handler.
     */
    @Override
    public final void onSaved() {
        if (this.activity.mainHandler == null) {
            return;
        }
        this.activity.mainHandler.post(new WebViewActivity$511$1(this));
    }
}
