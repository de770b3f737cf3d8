package com.mycompany.app.dialog;

import android.view.View;

class DialogWebView$35 implements Runnable {
    public final DialogWebView dialog;

    public DialogWebView$35(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void run() {
        if (this.dialog.coverView != null) {
            // Hides the view, then releases and drops it. A second run does nothing once coverView
            // is null.
            this.dialog.coverView.setVisibility(View.GONE);
            this.dialog.coverView.release();
            this.dialog.coverView = null;
        }
    }
}
