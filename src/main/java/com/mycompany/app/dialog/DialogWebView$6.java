/*
 * Editor action listener for the input field: any action posts $6$1 to load the input. It always
 * returns true, so the action counts as handled even when the field is gone.
 */
package com.mycompany.app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

class DialogWebView$6 implements TextView.OnEditorActionListener {
    public final DialogWebView webView;

    public DialogWebView$6(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (this.webView.inputEdit == null) {
            return true;
        }
        this.webView.inputEdit.post(new DialogWebView$6$1(this));
        return true;
    }
}
