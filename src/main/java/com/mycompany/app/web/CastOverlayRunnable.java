/*
 * Builds the cast introductory overlay anchored on the activity's bottom view, stores it in
 * castOverlay and shows it. A CastOverlayDismissListener clears that field again on dismissal. Any
 * exception from the cast library is swallowed, so a failure simply leaves no overlay and
 * castOverlay unchanged if it was thrown before the assignment.
 */
package com.mycompany.app.web;

import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.internal.cast.zzbk;
import com.google.android.gms.internal.cast.zzpm;
import com.google.android.gms.internal.cast.zzr;
import com.mycompany.app.soulbrowser.R;

class CastOverlayRunnable implements Runnable {

    public final WebViewActivity activity;

    public CastOverlayRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity context = activity;
        // A missing bottom view, or one not yet laid out with zero width or height, gives no
        // anchor, so the overlay is skipped.
        if (context.bottomView == null
                || context.bottomView.getWidth() == 0
                || context.bottomView.getHeight() == 0) {
            return;
        }
        try {
            IntroductoryOverlay.Builder introOverlayBuilder = new IntroductoryOverlay
                    .Builder(context, context.bottomView);
            // The builder fields are assigned directly: the introducing_cast string, the
            // cast_overlay color, true, and the dismiss listener.
            introOverlayBuilder.d = context.getString(R.string.introducing_cast);
            introOverlayBuilder.c = introOverlayBuilder.a.getResources()
                    .getColor(R.color.cast_overlay);
            introOverlayBuilder.f = true;
            introOverlayBuilder.e = new CastOverlayDismissListener(this);
            zzr.a(zzpm.INSTRUCTIONS_VIEW);
            // castOverlay is assigned before b() is called, so the reference is already stored if
            // the dismiss listener fires.
            context.castOverlay = new zzbk(introOverlayBuilder);
            context.castOverlay.b();
        } catch (Exception e) {
        }
    }
}
