/*
 * Stops a view from drawing until the activity's initData field is set, then unregisters itself so
 * later frames draw normally.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewTreeObserver;

class WebViewActivity$1 implements ViewTreeObserver.OnPreDrawListener {
    public final WebViewActivity activity;
    public final View view;

    public WebViewActivity$1(WebViewActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        // Hold back drawing until the initial data is ready
        if (this.activity.initData != null) {
            // Returning false cancels only this frame and keeps the listener registered, so the
            // check runs again before each frame until initData becomes non-null.
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
            return true;
        }
        return false;
    }
}
