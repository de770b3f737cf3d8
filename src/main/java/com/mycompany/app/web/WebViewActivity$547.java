package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$547 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$547(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * The pending selection is dropped first. When rootView is null, no layout refresh is posted.
     */
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.clearPending();
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewActivity$547$1(this));
        }
    }
}
