/*
 * Reacts to a desk setting change. It releases and drops the text loader. If the web view exists,
 * it marks deskChanged, calls speakNext(true), and stops and drops the loading image.
 */
package com.mycompany.app.dialog;

class TransDeskListener implements DialogSetDesk.SetDeskListener {
    public final DialogViewTrans trans;

    public TransDeskListener(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void onDeskChanged(boolean changed) {
        DialogViewTrans dialogViewTrans = this.trans;
        // The changed flag is not read, so every callback releases the loader.
        if (dialogViewTrans.textLoader != null) {
            dialogViewTrans.textLoader.release();
            dialogViewTrans.textLoader = null;
        }
        if (dialogViewTrans.webView != null) {
            dialogViewTrans.deskChanged = true;
            dialogViewTrans.speakNext(true);
            if (dialogViewTrans.loadingImage != null) {
                dialogViewTrans.loadingImage.setLoad(false);
                dialogViewTrans.loadingImage = null;
            }
        }
    }
}
