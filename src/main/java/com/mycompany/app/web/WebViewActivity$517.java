package com.mycompany.app.web;

/**
 * Passes the secret flag of an added tab on to onTabAdded.
 */
class WebViewActivity$517 implements WebViewActivity.TabAddListener {
    public final WebViewActivity activity;

    public WebViewActivity$517(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTabAdded(boolean isSecret) {
        WebViewActivity.onTabAdded(this.activity, isSecret);
    }
}
