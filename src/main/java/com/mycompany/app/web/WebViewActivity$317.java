package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$317 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        WebViewActivity webViewActivity = this.activity;
        // Any dismissal goes through dismissTabMenu, the same as picking an item.
        webViewActivity.dismissTabMenu();
    }

    public WebViewActivity$317(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }
}
