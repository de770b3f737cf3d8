/*
 * Holds the activity and calls finish on each click, without saving the edited image or setting a
 * result.
 */
package com.mycompany.app.editor;

import android.view.View;

/**
 * The back button closes the editor.
 */
class EditorActivity$4 implements View.OnClickListener {
    public final EditorActivity activity;

    public EditorActivity$4(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
