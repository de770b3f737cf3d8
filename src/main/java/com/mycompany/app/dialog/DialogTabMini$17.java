/*
 * Refreshes the adapter of the mode PrefSync marks active, which may differ from the page the
 * dialog shows; nothing happens if that adapter is null.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMini$17 implements Runnable {
   public final DialogTabMini tabMini;

   public DialogTabMini$17(DialogTabMini tabMini) {
      this.tabMini = tabMini;
   }

   @Override
   public final void run() {
      boolean isSecret = PrefSync.secretMode;
      int dialogId = DialogTabMini.sDialogId;
      WebTabAdapter adapter = this.tabMini.getAdapter(isSecret);
      if (adapter != null) {
         adapter.refreshList();
      }
   }
}
