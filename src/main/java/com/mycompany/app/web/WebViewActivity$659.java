package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$659 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$659(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    /**
     * Runs on every dismissal, whether by apply or any other way.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.activity.closeRestartGuide();
    }
}
