/*
 * Runnable that calls the owner's updateLayout wherever a Runnable is accepted.
 */
package com.mycompany.app.web;

class WebVideoFull$84 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$84(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.updateLayout();
    }
}
