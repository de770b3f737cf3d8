/*
 * Watches window-inset animations for the activity. When an animation is prepared, it marks the
 * activity as inset-animating and puts the quick search into busy mode. When the animation ends,
 * it posts a follow-up runnable to the activity's main handler. The progress and start callbacks
 * pass the insets and bounds through unchanged, so this callback never alters the animation
 * itself.
 */
package com.mycompany.app.web;

import android.os.Handler;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.mycompany.app.quick.QuickSearch;

import java.util.List;

class WebViewActivity$13 extends WindowInsetsAnimationCompat.Callback {
    public final WebViewActivity activity;

    public WebViewActivity$13(WebViewActivity webViewActivity) {
        // Dispatch mode 1 is WindowInsetsAnimationCompat's continue-on-subtree mode, so child
        // views still receive the animation callbacks.
        super(1);
        this.activity = webViewActivity;
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final WindowInsetsCompat onProgress(WindowInsetsCompat windowInsetsCompat, List<WindowInsetsAnimationCompat> list) {
        return windowInsetsCompat;
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(WindowInsetsAnimationCompat animation, WindowInsetsAnimationCompat.BoundsCompat boundsCompat) {
        return boundsCompat;
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        Handler handler = this.activity.mainHandler;
        if (handler == null) {
            return;
        }
        // Posting defers the follow-up to a later message-loop turn; with no handler the follow-up
        // is skipped.
        handler.post(new WebViewActivity$13$1(this));
    }

    @Override // androidx.core.view.WindowInsetsAnimationCompat.Callback
    public final void onPrepare(WindowInsetsAnimationCompat animation) {
        // Nothing in this class clears insetAnimating. The runnable posted from onEnd is the only
        // follow-up here.
        this.activity.insetAnimating = true;
        QuickSearch quickSearch = this.activity.quickSearch;
        if (quickSearch != null) {
            // Quick search is optional; when it is absent only the flag is set.
            quickSearch.setBusyMode(true);
        }
    }
}
