package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$328 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$328(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int staticValue = WebViewActivity.sStaticValue;
        // Every dismissal of the news search refreshes the quick area, including a cancel.
        this.activity.closeNewsSearch();
        this.activity.refreshQuickArea(true);
    }
}
