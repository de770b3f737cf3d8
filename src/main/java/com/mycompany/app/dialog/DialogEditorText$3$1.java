/*
 * Focuses the text field, then shows the keyboard 200 ms later through DialogEditorText$3$1$1. The
 * null check skips both steps after dismiss.
 */
package com.mycompany.app.dialog;

class DialogEditorText$3$1 implements Runnable {
    public final DialogEditorText$3 editor;

    public DialogEditorText$3$1(DialogEditorText$3 editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        if (editor.editor.editText == null) {
            return;
        }
        editor.editor.editText.requestFocus();
        editor.editor.editText.postDelayed(new DialogEditorText$3$1$1(this), 200);
    }
}
