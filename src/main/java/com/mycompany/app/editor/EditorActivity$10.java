/*
 * Click handler that asks the activity's photo editor to undo its last step, and does nothing
 * while that editor field is still null.
 */
package com.mycompany.app.editor;

import android.view.View;

import com.mycompany.app.editor.core.PhotoEditor;

class EditorActivity$10 implements View.OnClickListener {
   public final EditorActivity activity;

   public EditorActivity$10(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      PhotoEditor editor = this.activity.photoEditor;
      if (editor != null) {
         editor.undo();
      }
   }
}
