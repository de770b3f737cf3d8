/*
 * Editor-set callback that ignores the color and text it receives and posts the two-grid refresh
 * chain to the dialog's handler; with no handler it does nothing.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

class DialogTabMini$37 implements DialogEditorText.EditorSetListener {
    public final DialogTabMini dialog;

    public DialogTabMini$37(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public final void onTextSet(int color, String text) {
        Handler handler = this.dialog.handler;
        if (handler != null) {
            handler.post(new DialogTabMini$37$1(this));
        }
    }
}
