/*
 * Fades the top and bottom overlay views as the app bar scrolls: each offset is stored on the
 * activity and turned into an alpha for both views.
 */
package com.mycompany.app.web;

import com.google.android.material.appbar.AppBarLayout;

class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final WebViewActivity activity;

    public AppBarOffsetListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int verticalOffset) {
        activity.appBarOffset = verticalOffset;
        if (activity.appBarView == null) {
            return;
        }
        // Alpha is offset / height + 1, so a height of 200 and an offset of -50 give 0.75, and an
        // offset of 0 gives full opacity.
        float scale = (1f * verticalOffset / activity.appBarView.getHeight()) + 1f;
        if (activity.topFadeView != null) {
            activity.topFadeView.setAlpha(scale);
        }
        if (activity.bottomFadeView != null) {
            activity.bottomFadeView.setAlpha(scale);
        }
    }
}
