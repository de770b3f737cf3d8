package com.mycompany.app.image;

class ImageViewListHori$28 implements Runnable {
    public final ImageViewListHori owner;

    public ImageViewListHori$28(ImageViewListHori owner) {
        this.owner = owner;
    }

    /**
     * Closes an open capture dialog. With none open, notifies the main activity instead.
     */
    @Override
    public final void run() {
        if (owner.containerView == null) {
            return;
        }
        if (owner.captureDialog == null) {
            owner.notifyMainActivity();
        } else {
            owner.captureDialog.close();
        }
    }
}
