/*
 * Click listener for the reload button that swaps reload for stop and loads the typed URL.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogWebView$4 implements View.OnClickListener {
    public final DialogWebView dialog;

    public DialogWebView$4(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void onClick(View view) {
        // 0 is View.VISIBLE and 8 is View.GONE; while stop is visible, repeated clicks start no
        // new load.
        if (this.dialog.reloadButton != null && this.dialog.webView != null && this.dialog.stopButton != null && this.dialog.stopButton.getVisibility() != 0) {
            this.dialog.reloadButton.setVisibility(8);
            this.dialog.stopButton.setVisibility(0);
            DialogWebView.loadTypedUrl(this.dialog);
        }
    }
}
