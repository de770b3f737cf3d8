/*
 * Click handler that opens the icon editor. It runs only when a context exists and neither an icon
 * editor nor another sub-dialog is open. It creates a DialogEditIcon with DialogSeekWeb$30 as its
 * callback.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogSeekWeb$9 implements View.OnClickListener {
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$9(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogSeekWeb dialog = this.dialog;
        if (dialog.context != null) {
            DialogEditIcon editIcon = dialog.editIconDialog;
            if (editIcon == null && dialog.subDialog == null) {
                if (editIcon != null) {
                    editIcon.dismiss();
                    dialog.editIconDialog = null;
                }
                dialog.editIconDialog = new DialogEditIcon(dialog.context, 2, new DialogSeekWeb$30(dialog));
                // DialogSeekWeb$31 clears editIconDialog on dismiss, which lets this handler open
                // a new editor.
                dialog.editIconDialog.setOnDismissListener(new DialogSeekWeb$31(dialog));
            }
        }
    }
}
