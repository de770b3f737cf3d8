/*
 * Runnable that makes the dialog's cover view visible again and does nothing once the cover view
 * has been released and set to null.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogWebView$34 implements Runnable {
    public final DialogWebView dialog;

    public DialogWebView$34(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void run() {
        if (this.dialog.coverView != null) {
            // Shows the cover view if it still exists.
            this.dialog.coverView.setVisibility(View.VISIBLE);
        }
    }
}
