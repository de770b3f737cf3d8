/*
 * Dismiss listener that closes the activity's text dialog, if one is set, and then clears that
 * field.
 */
package com.mycompany.app.editor;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogEditorText;

class EditorActivity$35 implements DialogInterface.OnDismissListener {
   public final EditorActivity activity;

   public EditorActivity$35(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      int requestCode = EditorActivity.requestCode;
      EditorActivity act = this.activity;
      DialogEditorText textDialog = act.textDialog;
      if (textDialog != null) {
         textDialog.dismiss();
         // With the field reset to null, later null checks on the text dialog see no dialog and do
         // not dismiss it twice.
         act.textDialog = null;
      }

   }
}
