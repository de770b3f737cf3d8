package com.mycompany.app.editor;

import android.view.View;

import com.mycompany.app.editor.core.PhotoEditor;

/**
 * The first tap starts crop mode, where a drag on the image marks the rectangle; the second
 * crops to it.
 */
class EditorActivity$8 implements View.OnClickListener {
    public final EditorActivity activity;

    public EditorActivity$8(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PhotoEditor photoEditor = activity.photoEditor;
        if (photoEditor != null) {
            photoEditor.crop();
        }
    }
}
