package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$515 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$515(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Same handling as onDismiss in $514: the pending item runs only after the menu closes.
        this.activity.closeMainMenu();
        if (this.activity.menuPending) {
            this.activity.runMenuItem(this.activity.menuAction);
        }
    }
}
