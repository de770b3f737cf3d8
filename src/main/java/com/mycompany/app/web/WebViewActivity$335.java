/*
 * After the bookmark list closes, captures the web view url and queues a bookmark state check on
 * it, then rechecks the cast button if one exists. It always calls MainUtil.notifyBookChanged,
 * even without a web view.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$335 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$335(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int staticValue = WebViewActivity.sStaticValue;
        this.activity.closeBookListDialog();
        if (this.activity.webView != null) {
            // mCheckUrl is set before runTask so the queued task can read the url. With no web
            // view no check is queued.
            this.activity.mCheckUrl = this.activity.webView.getUrl();
            this.activity.runTask(new WebViewActivity$335$1(this));
        }

        if (this.activity.mCastButton != null) {
            this.activity.checkCastButton();
        }

        MainUtil.notifyBookChanged(this.activity.context, false);
    }
}
