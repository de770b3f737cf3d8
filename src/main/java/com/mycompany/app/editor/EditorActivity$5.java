package com.mycompany.app.editor;

import android.view.View;

/**
 * The title saves the edited image and closes the editor with the saved file as its result.
 */
class EditorActivity$5 implements View.OnClickListener {
    public final EditorActivity activity;

    public EditorActivity$5(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Saves to the download folder and returns the file to the caller
        activity.prepareSave(true, true);
    }
}
