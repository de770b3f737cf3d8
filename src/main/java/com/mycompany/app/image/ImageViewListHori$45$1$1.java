package com.mycompany.app.image;

import android.content.DialogInterface;

/**
 * Clears the capture dialog's field when the dialog is dismissed, so the viewer sees no dialog
 * open.
 */
class ImageViewListHori$45$1$1 implements DialogInterface.OnDismissListener {
    public final ImageViewListHori$45$1 task;

    public ImageViewListHori$45$1$1(ImageViewListHori$45$1 task) {
        this.task = task;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.task.task.owner.captureDialog = null;
    }
}
