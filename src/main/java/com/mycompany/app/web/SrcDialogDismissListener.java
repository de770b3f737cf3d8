/*
 * On dismissal, this runs G2, dismisses and nulls j8, and calls G1 while mb is set. It then posts
 * a SrcDialogRunnable to the O0 handler, or stops if O0 is null.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class SrcDialogDismissListener implements DialogInterface.OnDismissListener {
    public final WebViewActivity activity;

    public SrcDialogDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.G2();
        if (activity.j8 != null) {
            activity.j8.dismiss();
            activity.j8 = null;
        }
        if (activity.mb != null) {
            activity.G1();
        }
        if (activity.O0 == null) {
            return;
        }
        activity.O0.post(new SrcDialogRunnable(this));
    }
}
