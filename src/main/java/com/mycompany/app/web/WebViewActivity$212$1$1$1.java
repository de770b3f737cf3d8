/*
 * Last step of the posted chain. If a web view still exists, it reloads the saved page URL into it
 * and clears the changed flag. It then either ends recreation when the URL is empty or posts the
 * crash-page step.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

class WebViewActivity$212$1$1$1 implements Runnable {
    public final WebViewActivity$212$1$1 parent;

    public WebViewActivity$212$1$1$1(WebViewActivity$212$1$1 this$3) {
        this.parent = this$3;
    }

    @Override
    public final void run() {
        // No further step is posted here, so the recreation flag must be cleared now.
        if (this.parent.parent.outer.activity.webView == null) {
            this.parent.parent.outer.activity.webRecreating = false;
            return;
        }
        this.parent.parent.outer.activity.updateUrl(this.parent.parent.outer.activity.pageUrl, false, true);
        this.parent.parent.outer.activity.urlChanged = false;
        if (TextUtils.isEmpty(this.parent.parent.outer.activity.pageUrl)) {
            this.parent.parent.outer.activity.webRecreating = false;
        } else if (this.parent.parent.outer.activity.mainView != null) {
            this.parent.parent.outer.activity.mainView.post(new WebViewActivity$213(this.parent.parent.outer.activity));
        }
    }
}
