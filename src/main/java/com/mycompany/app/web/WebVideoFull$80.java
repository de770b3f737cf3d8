/*
 * Task that fades out the control layout unless the controls are locked.
 */
package com.mycompany.app.web;

class WebVideoFull$80 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$80(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        if (!this.owner.controlsLocked && this.owner.controlLayout != null) {
            this.owner.controlLayout.updateFade(false);
        }
    }
}
