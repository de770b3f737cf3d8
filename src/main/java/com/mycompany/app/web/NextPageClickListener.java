/*
 * Moves the view pager one page forward, stopping at index 3.
 */
package com.mycompany.app.web;

import android.view.View;

class NextPageClickListener implements View.OnClickListener {

    private final WebViewActivity activity;

    public NextPageClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewPager == null) return;
        int index = activity.viewPager.getCurrentItem();
        // From index 2 it moves to 3; at 3 or above the click does nothing.
        if (index >= 3) return;
        activity.viewPager.setCurrentItem(index + 1);
    }
}
