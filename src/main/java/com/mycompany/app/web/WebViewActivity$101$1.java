/*
 * Reacts to the tab-limit callback by saving the tab list and posting WebViewActivity$101$1$1,
 * which loads the staged tab; the boolean argument is not read.
 */
package com.mycompany.app.web;

class WebViewActivity$101$1 implements WebViewActivity.TabLimitListener {
    public final WebViewActivity$101 parent;

    public WebViewActivity$101$1(WebViewActivity$101 webViewActivity$101) {
        this.parent = webViewActivity$101;
    }

    @Override // com.mycompany.app.web.WebViewActivity.TabLimitListener
    public void onTabLimit(boolean z) {
        this.parent.activity.saveTabList();
        // Without baseView nothing is posted, so the staged load fields stay set.
        if (this.parent.activity.baseView == null) {
            return;
        }
        this.parent.activity.baseView.post(new WebViewActivity$101$1$1(this));
    }
}
