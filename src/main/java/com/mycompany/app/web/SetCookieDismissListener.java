/*
 * On dismissal, this calls dismiss on the activity's m8 and nulls the field. Nothing happens when
 * m8 is already null.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class SetCookieDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public SetCookieDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.m8 != null) {
            activity.m8.dismiss();
            activity.m8 = null;
        }
    }
}
