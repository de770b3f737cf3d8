/*
 * Runnable that, when run, takes the dialog stored in the activity's groupDeleteDialog field,
 * clears its busy state and shows the fail string as a toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogDeleteItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$481$1 implements Runnable {
   public final WebViewActivity$481 listener;

   public WebViewActivity$481$1(WebViewActivity$481 listener) {
      this.listener = listener;
   }

   @Override
   public final void run() {
      WebViewActivity$481 listener = this.listener;
      DialogDeleteItem dialog = listener.activity.groupDeleteDialog;
      // A null dialog skips both steps, so no toast appears.
      if (dialog != null) {
         dialog.setBusy(false);
         MainUtil.showToast(listener.activity, R.string.fail);
      }
   }
}
