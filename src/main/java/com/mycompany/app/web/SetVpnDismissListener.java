/*
 * On dismissal, this calls dismiss on the activity's l8 and nulls the field. Nothing happens when
 * l8 is already null.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class SetVpnDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public SetVpnDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (activity.l8 != null) {
            activity.l8.dismiss();
            activity.l8 = null;
        }
    }
}
