/*
 * Runnable that creates the activity's Glide requests object on first use, then posts the
 * SVG-loading runnable to the activity's handler, or stops if that handler is null.
 */
package com.mycompany.app.editor;

import android.os.Handler;

import com.mycompany.app.view.GlideApp;

class EditorActivity$25 implements Runnable {
   public final EditorActivity activity;

   public EditorActivity$25(EditorActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      EditorActivity act = this.activity;
      if (act.glideRequests == null) {
         act.glideRequests = GlideApp.with(act);
      }

      Handler handler = act.handler;
      if (handler == null) {
         return;
      }

      handler.post(new EditorActivity$25$1(this));
   }
}
