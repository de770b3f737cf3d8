/*
 * Passes each position that the ViewPager2 callback reports through c on to the activity's
 * onPageChanged, and keeps no state of its own.
 */
package com.mycompany.app.web;

import androidx.viewpager2.widget.ViewPager2;

class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    private final WebViewActivity activity;

    public PageChangeListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void c(int position) {
        activity.onPageChanged(position);
    }
}
