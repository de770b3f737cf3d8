/*
 * Task that forwards to the owner's onRatioChanged.
 */
package com.mycompany.app.web;

class WebVideoFull$81 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$81(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        this.owner.onRatioChanged();
    }
}
