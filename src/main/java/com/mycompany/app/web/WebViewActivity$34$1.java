/*
 * Sets the activity's mCastOverlay back to null when the Cast introductory overlay is dismissed,
 * so the field does not outlive the overlay.
 */
package com.mycompany.app.web;

import com.google.android.gms.cast.framework.IntroductoryOverlay;

class WebViewActivity$34$1 implements IntroductoryOverlay.OnOverlayDismissedListener {
    public final WebViewActivity$34 parent;

    public WebViewActivity$34$1(WebViewActivity$34 $parent) {
        this.parent = $parent;
    }

    @Override
    public final void onOverlayDismissed() {
        this.parent.activity.mCastOverlay = null;
    }
}
