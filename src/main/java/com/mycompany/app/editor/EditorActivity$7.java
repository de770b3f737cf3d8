package com.mycompany.app.editor;

import android.view.View;

/**
 * Opens the save dialog (DialogDownEdit) for the edited image, where its name and folder are
 * chosen.
 */
class EditorActivity$7 implements View.OnClickListener {
    public final EditorActivity activity;

    public EditorActivity$7(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.prepareSave(false, false);
    }
}
