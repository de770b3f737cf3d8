package com.mycompany.app.image;

class ImageViewListHori$28 implements Runnable {
    public final ImageViewListHori owner;

    public ImageViewListHori$28(ImageViewListHori owner) {
        this.owner = owner;
    }

    /**
     * Closes an open capture dialog. With none open, loads the pages again at the shown page.
     */
    @Override
    public final void run() {
        if (owner.containerView == null) {
            return;
        }
        if (owner.captureDialog == null) {
            owner.startLoad(true);
        } else {
            owner.captureDialog.close();
        }
    }
}
