package com.mycompany.app.web;

import android.view.View;

/**
 * Hides the system bars again whenever they show, unless they are kept.
 */
class WebViewActivity$9 implements View.OnSystemUiVisibilityChangeListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$9(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onSystemUiVisibilityChange(final int visibility) {
        // Hide the bars again unless both fullscreen and hide-navigation flags are still set
        if (!this.activity.keepSystemBars && ((visibility & 0x4) != 0x4 || (visibility & 0x2) != 0x2)) {
            // The flag true is passed each time the bars are hidden again.
            this.activity.hideSystemBars(true);
        }
    }
}
