/*
 * When the bookmark edit dialog is dismissed, dismisses mBookEditDialog and clears the field so
 * the reference is dropped. When the field is already null nothing happens.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$332 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$332(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int staticValue = WebViewActivity.sStaticValue;
        if (this.activity.mBookEditDialog != null) {
            this.activity.mBookEditDialog.dismiss();
            this.activity.mBookEditDialog = null;
        }
    }
}
