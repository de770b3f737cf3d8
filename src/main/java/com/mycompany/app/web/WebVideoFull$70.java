/*
 * Task that hides the overlay button and records that it is no longer visible.
 */
package com.mycompany.app.web;

class WebVideoFull$70 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$70(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        if (this.owner.overlayButton != null) {
            this.owner.overlayVisible = false;
            // 8 is View.GONE, so the button also stops taking up layout space.
            this.owner.overlayButton.setVisibility(8);
        }
    }
}
