/*
 * Posted task that refreshes the owner's transView, checking it again first because the view may
 * have been cleared between posting and running.
 */
package com.mycompany.app.image;

class ImageViewListHori$4$1 implements Runnable {
    public final ImageViewListHori$4 parent;

    public ImageViewListHori$4$1(final ImageViewListHori$4 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.owner.transView == null) {
            return;
        }
        this.parent.owner.transView.refresh();
    }
}
