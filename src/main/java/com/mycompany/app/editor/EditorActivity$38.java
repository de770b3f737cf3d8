/*
 * Listens for the emoji dialog closing and drops the activity's reference to it.
 */
package com.mycompany.app.editor;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogEditorEmoji;


class EditorActivity$38 implements DialogInterface.OnDismissListener {
    public final EditorActivity activity;

    public EditorActivity$38(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        // Clears emojiDialog, so the next tap builds a fresh dialog.
        DialogEditorEmoji dialog = activity.emojiDialog;
        // A later dismiss event finds the field already null and does nothing.
        if (dialog != null) {
            dialog.dismiss();
            activity.emojiDialog = null;
        }
    }
}
