/*
 * Runnable that calls the owner's static runPending with the owner, so that step can be queued and
 * run later.
 */
package com.mycompany.app.image;

class ImageViewListHori$37 implements Runnable {
    public final ImageViewListHori owner;

    public ImageViewListHori$37(final ImageViewListHori owner) {
        this.owner = owner;
    }

    public void run() {
        ImageViewListHori.runPending(this.owner);
    }
}
