/*
 * Answers an editor selection by posting DialogTabMini$43$1 on the dialog's handler, ignoring
 * startId and title.
 */
package com.mycompany.app.dialog;

class DialogTabMini$43 implements DialogEditorText.EditorSetListener {
    public final DialogTabMini dialog;

    public DialogTabMini$43(DialogTabMini dialogTabMini) {
        this.dialog = dialogTabMini;
    }

    @Override
    public void onSelected(int startId, String title) {
        if (dialog.handler == null){ return;
        }
        dialog.handler.post(new DialogTabMini$43$1(this));
    }
}
