package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$324 implements DialogInterface.OnDismissListener {
    public final WebViewActivity this$0;

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        WebViewActivity webViewActivity = this.this$0;
        // Any dismissal goes through closeNewsLocale, the same as selecting a language.
        webViewActivity.closeNewsLocale();
    }

    public WebViewActivity$324(WebViewActivity webViewActivity) {
        this.this$0 = webViewActivity;
    }
}
