/*
 * Click listener that defers the action handling: it posts $5$1 onto the action button's queue,
 * and does nothing if the button is already gone.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogWebView$5 implements View.OnClickListener {
    public final DialogWebView webView;

    public DialogWebView$5(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        if (this.webView.actionButton == null) {
            return;
        }
        this.webView.actionButton.post(new DialogWebView$5$1(this));
    }
}
