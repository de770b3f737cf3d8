/*
 * Tears down the fade overlay once it has faded out: releases fadeFrame, detaches it from the full
 * view and clears the field.
 */
package com.mycompany.app.web;

class WebVideoFull$27$1 implements Runnable
{
    public final WebVideoFull$27 listener;

    public WebVideoFull$27$1(WebVideoFull$27 fade) {
        listener = fade;
    }

    @Override
    public final void run() {
        if (listener.videoFull.fadeFrame != null) {
            listener.videoFull.fadeFrame.release();
            listener.videoFull.removeView(listener.videoFull.fadeFrame);
            // Clearing the field makes a second posted run a no-op, because the null check above
            // then skips everything.
            listener.videoFull.fadeFrame = null;
        }
    }
}
