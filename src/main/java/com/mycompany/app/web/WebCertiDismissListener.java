/*
 * On dismissal, this calls dismiss on the activity's o8 and nulls the field. Nothing happens when
 * o8 is already null.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebCertiDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public WebCertiDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.o8 != null) {
            activity.o8.dismiss();
            activity.o8 = null;
        }
    }
}
