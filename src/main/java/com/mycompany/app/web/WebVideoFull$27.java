/*
 * Fade listener for the full video view. When a fade ends hidden, it posts the overlay teardown to
 * postView's message queue, so the view is removed after the fade callback rather than inside it.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyFadeListener;

class WebVideoFull$27 implements MyFadeListener
{
    public final WebVideoFull videoFull;

    public WebVideoFull$27(WebVideoFull videoFull) {
        this.videoFull = videoFull;
    }

    @Override
    public final void onFadeChanged(boolean visible, boolean animate) {
    }

    @Override
    public final void onFadeEnd(boolean visible) {
        if (!visible) {
            // With no postView the teardown is never queued and fadeFrame stays attached.
            if (videoFull.postView == null) {
                return;
            }
            videoFull.postView.post(new WebVideoFull$27$1(this));
        }
    }
}
