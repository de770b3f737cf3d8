package com.mycompany.app.web;

/**
 * Passed to addTabBack. It forwards the added flag to afterTabAdd.
 */
class WebViewActivity$316$3 implements WebViewActivity.TabAddListener {
    public final WebViewActivity$316 this$1;

    @Override // com.mycompany.app.web.WebViewActivity.TabAddListener
    public final void onTabAdded(boolean added) {
        WebViewActivity.onTabAdded(this.this$1.this$0, added);
    }

    public WebViewActivity$316$3(WebViewActivity$316 webViewActivity$316) {
        this.this$1 = webViewActivity$316;
    }
}
