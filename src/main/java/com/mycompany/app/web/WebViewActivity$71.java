/*
 * Records the app bar's offset for other handlers, such as the pull touch check, and fades the up
 * and logo views along with it.
 */
package com.mycompany.app.web;

import com.google.android.material.appbar.AppBarLayout;

class WebViewActivity$71 implements AppBarLayout.OnOffsetChangedListener
{
    public final WebViewActivity activity;
    
    public WebViewActivity$71(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onOffsetChanged(final AppBarLayout appBarLayout, final int offset) {
        this.activity.appBarOffset = offset;
        if (this.activity.appBar == null) {
            return;
        }
        // Alpha is 1 plus offset over bar height: offset 0 gives full opacity, and offset -60 on a
        // 120 px bar gives 1 - 0.5 = 0.5.
        final float alpha = 1.0f + (float) offset / this.activity.appBar.getHeight();
        if (this.activity.upView != null) {
            this.activity.upView.setAlpha(alpha);
        }
        if (this.activity.logoView != null) {
            this.activity.logoView.setAlpha(alpha);
        }
    }
}
