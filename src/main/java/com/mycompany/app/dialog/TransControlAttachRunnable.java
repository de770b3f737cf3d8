package com.mycompany.app.dialog;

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
        // The control is taken and cleared first, so it is attached at most once.
        dialogViewTrans.pendingControl = null;
        // Attaches only when no control exists and a layout can hold it. -1 and -2 are
        // MATCH_PARENT width and WRAP_CONTENT height.
        if (dialogViewTrans.transControl == null && dialogViewTrans.contentLayout != null && webTransControl != null && dialogViewTrans.transControl == null) {
            dialogViewTrans.transControl = webTransControl;
            try {
                dialogViewTrans.transControl.setState(dialogViewTrans.ctrlParam, dialogViewTrans.transState, dialogViewTrans.useAltText);
                dialogViewTrans.transControl.setListener(new TransCtrlListenerImpl(dialogViewTrans));
                dialogViewTrans.contentLayout.addView(dialogViewTrans.transControl, -1, -2);
            } catch (Exception e) {
            }
        }
        // Text preparation is queued whether or not a control was attached.
        if (dialogViewTrans.webView != null) {
            dialogViewTrans.postOnUi(new TransPrepareRunnable(dialogViewTrans));
        }
    }
}
