/*
 * Callback handed to checkPrevPage that resumes the tab add by calling finishTabAdd once the
 * previous-page check completes.
 */
package com.mycompany.app.web;

class WebViewActivity$101 implements WebViewActivity.PrevPageListener {
    public final WebViewActivity activity;

    public WebViewActivity$101(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrevPage() {
        this.activity.finishTabAdd();
    }
}
