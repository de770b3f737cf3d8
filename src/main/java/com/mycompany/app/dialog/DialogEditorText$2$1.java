/*
 * Runs on the dialog's handler and dismisses the dialog once the keyboard is hidden.
 */
package com.mycompany.app.dialog;

//키보드 다이얼로그
class DialogEditorText$2$1 implements Runnable {

    public final DialogEditorText$2 editorText$2;

    public DialogEditorText$2$1(final DialogEditorText$2 editorText$2) {
        this.editorText$2 = editorText$2;
    }

    @Override
    public final void run() {
        editorText$2.editor.dismiss();
    }
}
