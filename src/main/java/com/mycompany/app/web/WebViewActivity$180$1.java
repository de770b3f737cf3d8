/*
 * Click handler that turns off the download notification marks, then shows the download
 * notification menu anchored to the clicked view.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$180$1 implements View.OnClickListener {
    public final WebViewActivity$180 owner;

    public WebViewActivity$180$1(WebViewActivity$180 owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // Without a download icon the whole click is ignored, so the web view's mark also stays
        // set.
        if (owner.activity.downIcon == null) return;
        if (owner.activity.webView != null) {
            owner.activity.webView.setDownNoti(false);
        }
        owner.activity.downIcon.setNoti(false, true);
        WebViewActivity.showDownNotiMenu(owner.activity, v);
    }
}
