package com.mycompany.app.web;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Forwards each page that the ViewPager2 selects to the activity, through c, as the new tab
 * position.
 */
class WebPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final WebViewActivity activity;
    public WebPageChangeCallback(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageSelected(int position) {
        c(position);
    }

    public final void c(int position) {
        activity.onTabSelected(position);
    }
}
