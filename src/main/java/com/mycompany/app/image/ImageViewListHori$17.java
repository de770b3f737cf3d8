/*
 * Handles the text-entry dialog. Entered text is stored as inputText, the dialog is closed and the
 * list is loaded again. Cancelling instead clears the input and ends the load through endLoad.
 */
package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogEditText;

class ImageViewListHori$17 implements DialogEditText.EditTextListener {
    public final ImageViewListHori viewer;

    public ImageViewListHori$17(ImageViewListHori viewer) {
        this.viewer = viewer;
    }

    @Override
    public final void onConfirm(String text) {
        // Stored before startLoad runs, so the reload can read the newly entered text from the
        // viewer.
        this.viewer.zipPassword = text;
        this.viewer.dismissPasswordDialog();
        this.viewer.startLoad(false);
    }

    @Override
    public final void onCancel() {
        ImageViewListHori.clearInput(this.viewer);
        ImageViewListHori.onLoadDone(this.viewer, false, true);
    }
}
