/*
 * Shows popupMenu when run, and does nothing if popupMenu was cleared before this ran.
 */
package com.mycompany.app.image;

class ImageViewListVert$33 implements Runnable {
    public final ImageViewListVert this$0;

    public ImageViewListVert$33(final ImageViewListVert this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void run() {
        if (this.this$0.popupMenu == null) {
            return;
        }
        this.this$0.popupMenu.show();
    }
}
