package com.mycompany.app.web;

import androidx.viewpager2.widget.ViewPager2;

class WebViewActivity$51 extends ViewPager2.OnPageChangeCallback {
    public final WebViewActivity activity;

    public WebViewActivity$51(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Forwards the position given to c straight to onPageChanged.
     */
    @Override
    public final void onPageSelected(int position) {
        this.activity.setSplashPage(position);
    }
}
