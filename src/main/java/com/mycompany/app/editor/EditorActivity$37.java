/*
 * Passes each string picked in the dialog to the activity's photo editor as an emoji; the int
 * value the dialog also sends is not used.
 */
package com.mycompany.app.editor;

import com.mycompany.app.dialog.DialogEditorText;
import com.mycompany.app.editor.core.PhotoEditor;

/**
 * Puts the emoji picked in the emoji dialog over the image.
 */
class EditorActivity$37 implements DialogEditorText.EditorSetListener {
    public final EditorActivity activity;

    public EditorActivity$37(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTextSet(int value, String text) {
        PhotoEditor photoEditor = activity.photoEditor;
        // A null text or a missing editor adds nothing.
        if (photoEditor != null && text != null) {
            photoEditor.addEmoji(text);
        }
    }
}
