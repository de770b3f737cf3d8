/*
 * Click listener for the frame around the translation control; any click on the frame hides the
 * control through hideTransControl.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogWebView$47 implements View.OnClickListener {
    public final DialogWebView webView;

    public DialogWebView$47(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View view) {
        this.webView.hideTransControl();
    }
}
