package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$547 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$547(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The bar menus close first. When mainView is null, no icon check is posted.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.hideMenus(true);
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$547$1(this));
        }
    }
}
