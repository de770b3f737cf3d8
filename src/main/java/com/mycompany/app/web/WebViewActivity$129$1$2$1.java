/*
 * Posted once the tab view is ready after a batch delete left tabs remaining. It dismisses the
 * progress indicator and shows the deleted toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$129$1$2$1 implements Runnable {
    public final WebViewActivity$129$1$2 parent;

    public WebViewActivity$129$1$2$1(WebViewActivity$129$1$2 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // This mirrors WebViewActivity$129$1$1, so both outcomes of a batch delete end with the
        // same feedback.
        this.parent.parent.parent.activity.dismissProgress();
        WebViewActivity activity = this.parent.parent.parent.activity;
        int messageId = R.string.deleted;
        MainUtil.showToast(activity, messageId);
    }
}
