/*
 * Runnable that reapplies the PDF status-bar and navigation-bar hide preferences to the activity's
 * window.
 */
package com.mycompany.app.editor;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefPdf;

class EditorActivity$22 implements Runnable {
   public final EditorActivity activity;

   public EditorActivity$22(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      // A null handler stops the run before the window is touched.
      if (this.activity.handler == null) {
         return;
      }

      MainUtil.setSystemUi(this.activity.getWindow(), PrefPdf.hideStatus, PrefPdf.hideNavi);
   }
}
