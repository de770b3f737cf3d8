/*
 * Second step of attaching the translation control, run on the dialog's handler after
 * TransControlRunnable. It takes the pending WebTransControl and clears the pending slot. If no
 * control is attached yet and the content layout exists, it gives the control the dialog's state
 * and listener and adds it at full width. It then posts TransPrepareRunnable, so the control is
 * attached before the text page is built.
 */
package com.mycompany.app.dialog;

import android.view.ViewGroup;

import com.mycompany.app.web.WebTransControl;

class TransControlAttachRunnable implements Runnable {
    public final TransControlRunnable owner;

    public TransControlAttachRunnable(TransControlRunnable transControlRunnable) {
        this.owner = transControlRunnable;
    }

    @Override
    public final void run() {
        DialogViewTrans dialogViewTrans = this.owner.trans;
        WebTransControl webTransControl = dialogViewTrans.pendingControl;
        // The slot is cleared before the checks, so a control that is not attached is dropped
        // rather than picked up by a later run.
        dialogViewTrans.pendingControl = null;
        // Attaches only when no control exists and a layout can hold it.
        if (dialogViewTrans.transControl == null && dialogViewTrans.contentLayout != null && webTransControl != null && dialogViewTrans.transControl == null) {
            dialogViewTrans.transControl = webTransControl;
            try {
                dialogViewTrans.transControl.setState(dialogViewTrans.ctrlParam, dialogViewTrans.transState, dialogViewTrans.useAltText);
                dialogViewTrans.transControl.setListener(new TransCtrlListenerImpl(dialogViewTrans));
                dialogViewTrans.contentLayout.addView(dialogViewTrans.transControl, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } catch (Exception e) {
            }
        }
        // Page preparation is posted even when no control was attached, as long as the web view
        // exists.
        if (dialogViewTrans.webView != null) {
            dialogViewTrans.postOnUi(new TransPrepareRunnable(dialogViewTrans));
        }
    }
}
