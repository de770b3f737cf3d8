/*
 * Runs closeSelectDialog whenever the dialog it listens to is dismissed. This is the same call the
 * select listener makes after a pick.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$326 implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebViewActivity$326(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int staticValue = WebViewActivity.sStaticValue;
        this.activity.closeSelectDialog();
    }
}
