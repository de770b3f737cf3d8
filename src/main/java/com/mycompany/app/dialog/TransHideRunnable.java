/*
 * Hides loading feedback. Unless speech is in progress, it resets the views and, when alternate
 * text is in use, shows the play button again. It then stops and clears any loading image.
 */
package com.mycompany.app.dialog;

class TransHideRunnable implements Runnable {
    public final DialogViewTrans trans;

    public TransHideRunnable(DialogViewTrans dialogViewTrans) {
        this.trans = dialogViewTrans;
    }

    @Override
    public final void run() {
        DialogViewTrans dialogViewTrans = this.trans;
        // Exceptions from the view calls are swallowed, so a failing call does not leave this
        // posted task.
        try {
            if (!dialogViewTrans.isSpeaking) {
                dialogViewTrans.resetViews();
            }
            if (dialogViewTrans.buttonImage != null) {
                if (!dialogViewTrans.isSpeaking && dialogViewTrans.useAltText) {
                    dialogViewTrans.buttonImage.setVisibility(0);
                }
                // The loading image is cleared only when buttonImage exists.
                if (dialogViewTrans.loadingImage != null) {
                    dialogViewTrans.loadingImage.setLoad(false);
                    dialogViewTrans.loadingImage = null;
                }
            }
        } catch (Exception e) {
        }
    }
}
