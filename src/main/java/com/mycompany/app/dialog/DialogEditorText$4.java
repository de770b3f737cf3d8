/*
 * Posted during setup to focus the text field, which makes setSelectAllOnFocus select any preset
 * text. It then schedules the keyboard 200 ms later.
 */
package com.mycompany.app.dialog;

class DialogEditorText$4 implements Runnable {
    public final DialogEditorText editor;

    public DialogEditorText$4(DialogEditorText editor) {
        this.editor = editor;
    }

    @Override
    public final void run() {
        if (editor.editText == null) {
            return;
        }
        editor.editText.requestFocus();
        editor.editText.postDelayed(new DialogEditorText$4$1(this), 200);
    }
}
