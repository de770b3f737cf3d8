/*
 * On dismissal, this calls dismiss on the activity's n8 and nulls the field. Nothing happens when
 * n8 is already null.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class SetScrFilDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public SetScrFilDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.n8 != null) {
            activity.n8.dismiss();
            activity.n8 = null;
        }
    }
}
