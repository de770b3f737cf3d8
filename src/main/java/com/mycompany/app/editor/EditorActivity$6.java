package com.mycompany.app.editor;

import android.view.View;

/**
 * The download button saves the edited image to the download folder.
 */
class EditorActivity$6 implements View.OnClickListener {
    public final EditorActivity activity;

    public EditorActivity$6(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.prepareSave(true, false);
    }
}
