/*
 * On dismissal, this calls dismiss on the activity's k8 and nulls the field. Nothing happens when
 * k8 is already null.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class SetPrivacyDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public SetPrivacyDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.k8 != null) {
            activity.k8.dismiss();
            activity.k8 = null;
        }
    }
}
