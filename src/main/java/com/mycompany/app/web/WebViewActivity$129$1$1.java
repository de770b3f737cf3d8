/*
 * Posted after a batch delete emptied the tab list and a new tab was added. It dismisses the
 * progress indicator and shows the deleted toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$129$1$1 implements Runnable {
    public final WebViewActivity$129$1 parent;

    public WebViewActivity$129$1$1(WebViewActivity$129$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // The progress indicator is dismissed before the toast appears.
        this.parent.parent.activity.dismissProgress();
        WebViewActivity activity = this.parent.parent.activity;
        int messageId = R.string.deleted;
        MainUtil.showToast(activity, messageId);
    }
}
