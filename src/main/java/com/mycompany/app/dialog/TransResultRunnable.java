/*
 * Shows the pending result string as a toast. It clears pendingResult even when the web view is
 * gone and nothing is shown.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;

class TransResultRunnable implements Runnable {
    public final DialogViewTrans trans;

    public TransResultRunnable(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void run() {
        DialogViewTrans dialogViewTrans = this.trans;
        String result = dialogViewTrans.pendingResult;
        dialogViewTrans.pendingResult = null;
        // A null webView skips the toast.
        if (dialogViewTrans.webView == null) {
            return;
        }
        MainUtil.showToast(dialogViewTrans.context, result);
    }
}
