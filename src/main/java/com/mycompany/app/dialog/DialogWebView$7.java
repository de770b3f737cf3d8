/*
 * Click listener for the go button. It loads the input only when the button, the page and the
 * progress view all exist and the progress view is not already visible.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogWebView$7 implements View.OnClickListener {
    public final DialogWebView webView;

    public DialogWebView$7(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        if (this.webView.goButton == null) {
            return;
        }
        if (this.webView.webNestView == null) {
            return;
        }
        if (this.webView.progressView == null) {
            return;
        }
        if (this.webView.progressView.getVisibility() == View.VISIBLE) {
            return;
        }
        // The button is hidden and the progress view shown before loadInput, so a second click
        // returns at the visibility check above.
        this.webView.goButton.setVisibility(View.GONE);
        this.webView.progressView.setVisibility(View.VISIBLE);
        DialogWebView.loadInput(this.webView);
    }
}
