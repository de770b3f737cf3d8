/*
 * Opens the soft keyboard for the text field once the delay has passed. The dialog may be
 * dismissed by then, which nulls context and editText, so either one being null cancels the call.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

//텍스트 입력 다이얼로그
class DialogEditorText$3$1$1 implements Runnable {

    public final DialogEditorText$3$1 parent;

    public DialogEditorText$3$1$1(DialogEditorText$3$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogEditorText editor = parent.editor.editor;
        if (editor.context == null || editor.editText == null) {
            return;
        }
        MainUtil.showKeyboard(editor.context, editor.editText);
    }
}
