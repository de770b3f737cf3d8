/*
 * Dismisses the dialog when the soft keyboard is hidden, unless it closed through the search
 * action.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.help.KeyHelper;

//키보드 다이얼로그
class DialogEditorText$2 implements KeyHelper.KeyHelperListener {

    public final DialogEditorText editor;

    public DialogEditorText$2(final DialogEditorText editor) {
        this.editor = editor;
    }

    @Override
    public final void onKeyShown() {
    }

    @Override
    public final void onKeyHidden(boolean actionSearch) {
        if (actionSearch) {
            return;
        }
        if (editor.handler == null) {
            return;
        }
        // Posting delays dismiss until after the key callback has returned.
        editor.handler.post(new DialogEditorText$2$1(this));
    }
}
