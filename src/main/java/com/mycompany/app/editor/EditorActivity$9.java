/*
 * A tap hands the rotation to the activity's photoEditor; while that editor has not been created
 * yet the tap does nothing.
 */
package com.mycompany.app.editor;

import android.view.View;

import com.mycompany.app.editor.core.PhotoEditor;

/**
 * Rotates the edited image a quarter turn clockwise.
 */
class EditorActivity$9 implements View.OnClickListener {
    public final EditorActivity activity;

    public EditorActivity$9(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Read at tap time, since the field may still be null.
        PhotoEditor photoEditor = activity.photoEditor;
        if (photoEditor != null) {
            photoEditor.rotate();
        }
    }
}
