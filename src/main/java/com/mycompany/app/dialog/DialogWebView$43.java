/*
 * Click listener for the full-size frame around the translation control, so any tap on the frame
 * hides the control.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogWebView$43 implements View.OnClickListener {
    public final DialogWebView dialog;

    public DialogWebView$43(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.hideTransControl();
    }
}
