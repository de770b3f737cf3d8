/*
 * Editor-action listener for the URL field that posts the typed-URL load onto the field's message
 * queue rather than loading inline, and reports every action as handled.
 */
package com.mycompany.app.dialog;

import android.view.KeyEvent;
import android.widget.TextView;

class DialogWebView$3 implements TextView.OnEditorActionListener {
    public final DialogWebView dialog;

    public DialogWebView$3(DialogWebView dialogWebView) {
        this.dialog = dialogWebView;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (this.dialog.urlEdit == null) {
            return true;
        }
        this.dialog.urlEdit.post(new DialogWebView$3$1(this));
        return true;
    }
}
