/*
 * Shows a Cast introductory overlay anchored to the cast button, but only when the button exists
 * with non-zero width and height; otherwise it does nothing. setSingleTime asks the Cast library
 * to show it only once. The built overlay is kept in mCastOverlay until its dismiss listener
 * clears it.
 */
package com.mycompany.app.web;


import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$34 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$34(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.mCastButton == null || this.activity.mCastButton.getWidth() == 0 || this.activity.mCastButton.getHeight() == 0) {
        } else {
            try {
                IntroductoryOverlay.Builder builder = new IntroductoryOverlay.Builder(this.activity, this.activity.mCastButton);
                builder.setTitleText(this.activity.getString(R.string.introducing_cast));
                int overlayColor = R.color.cast_overlay;
                builder.setOverlayColor(overlayColor);
                builder.setSingleTime();
                builder.setOnOverlayDismissedListener(new WebViewActivity$34$1(this));
                this.activity.mCastOverlay = builder.build();
                this.activity.mCastOverlay.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
