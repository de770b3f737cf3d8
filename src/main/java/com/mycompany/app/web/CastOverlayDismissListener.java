/*
 * Sets the activity's castOverlay to null when the cast introductory overlay is dismissed, so the
 * activity no longer holds the dismissed overlay.
 */
package com.mycompany.app.web;

import com.google.android.gms.cast.framework.IntroductoryOverlay;

class CastOverlayDismissListener implements IntroductoryOverlay.OnOverlayDismissedListener {

    public final CastOverlayRunnable owner;

    public CastOverlayDismissListener(CastOverlayRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void onOverlayDismissed() {
        owner.activity.castOverlay = null;
    }
}
