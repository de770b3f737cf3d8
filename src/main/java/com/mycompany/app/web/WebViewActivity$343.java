/*
 * When the short edit dialog is dismissed, dismisses mEditShortDialog and clears the reference. A
 * null field skips both, so a second callback does nothing.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$343 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$343(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int staticValue = WebViewActivity.sStaticValue;
        if (this.activity.mEditShortDialog != null) {
            this.activity.mEditShortDialog.dismiss();
            this.activity.mEditShortDialog = null;
        }

    }
}
