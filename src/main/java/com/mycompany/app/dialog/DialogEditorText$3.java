/*
 * Tapping the edit frame refocuses the text field and reopens the keyboard, through the posted
 * DialogEditorText$3$1.
 */
package com.mycompany.app.dialog;

import android.view.View;

//텍스트 입력 다이얼로그
class DialogEditorText$3 implements View.OnClickListener {
    public final DialogEditorText editor;

    public DialogEditorText$3(final DialogEditorText editor) {
        this.editor = editor;
    }

    @Override
    public final void onClick(View v) {
        if (editor.editText == null) {
            return;
        }
        editor.editText.post(new DialogEditorText$3$1(this));
    }
}
