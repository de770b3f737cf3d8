/*
 * On dismiss of the save dialog, leaves all cleanup to the activity's dismissDownDialog.
 */
package com.mycompany.app.editor;

import android.content.DialogInterface;


class EditorActivity$42 implements DialogInterface.OnDismissListener {
    public final EditorActivity activity;

    public EditorActivity$42(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        activity.dismissDownDialog();
    }
}
