/*
 * When the list dialog is dismissed, closes it through closeListBookDialog and then rechecks the
 * cast button if one exists. The close runs whether or not a cast button is present.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$338 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$338(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int staticValue = WebViewActivity.sStaticValue;
        this.activity.closeListBookDialog();
        if (this.activity.mCastButton != null) {
            this.activity.checkCastButton();
        }

    }
}
