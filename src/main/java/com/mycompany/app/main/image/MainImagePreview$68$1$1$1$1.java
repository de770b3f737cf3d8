/*
 * Posted to the main layout after the capture is cropped, so OCR on the owning preview starts on
 * the UI thread.
 */
package com.mycompany.app.main.image;

class MainImagePreview$68$1$1$1$1 implements Runnable {
    public final MainImagePreview$68$1$1$1 owner;

    public MainImagePreview$68$1$1$1$1(MainImagePreview$68$1$1$1 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        MainImagePreview.startOcr(owner.owner.owner.owner.owner);
    }
}
