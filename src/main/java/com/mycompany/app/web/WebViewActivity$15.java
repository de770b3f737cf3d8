/*
 * Window-insets animation callback for the activity: one hook marks insets as animating and puts
 * the quick-search view into busy mode, another posts follow-up work to the main handler, and the
 * other two pass the insets and bounds back unchanged.
 */
package com.mycompany.app.web;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

class WebViewActivity$15 extends WindowInsetsAnimationCompat.Callback {
    public final WebViewActivity activity;

    public WebViewActivity$15(WebViewActivity activity) {
        // Passes 1 to the base class as its dispatch mode.
        super(1);
        this.activity = activity;
    }

    @Override
    public final void a() {
        if(this.activity.mainHandler != null) {
            this.activity.mainHandler.post(new WebViewActivity$15$1(this));
        }
    }

    @Override
    public final void b() {
        this.activity.insetsAnimating = true;
        if(this.activity.quickSearch != null) {
            this.activity.quickSearch.setBusyMode(true);
        }
    }

    @Override
    public final WindowInsetsCompat c(WindowInsetsCompat insets, List animations) {
        return insets;
    }

    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat d(WindowInsetsAnimationCompat.BoundsCompat bounds) {
        return bounds;
    }
}
