/*
 * Task that ends a seek by clearing the pending flag and resetting the last seek time.
 */
package com.mycompany.app.web;

class WebVideoFull$76 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$76(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        this.owner.seekPending = false;
        // -1 marks that no seek time is recorded.
        this.owner.lastSeekTime = -1;
    }
}
