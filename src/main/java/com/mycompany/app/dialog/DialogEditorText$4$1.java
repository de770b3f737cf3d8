/*
 * Shows the keyboard for the newly opened dialog after the 200 ms delay, unless a dismiss in the
 * meantime has already nulled the context or the text field.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

//텍스트 입력 다이얼로그
class DialogEditorText$4$1 implements Runnable {

    public final DialogEditorText$4 parent;

    public DialogEditorText$4$1(final DialogEditorText$4 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        DialogEditorText editor = parent.editor;
        if (editor.context == null || editor.editText == null) {
            return;
        }
        MainUtil.showKeyboard(editor.context, editor.editText);
    }
}
