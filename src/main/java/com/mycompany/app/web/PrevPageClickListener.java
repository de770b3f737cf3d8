/*
 * Moves the view pager one page back, stopping at index 0.
 */
package com.mycompany.app.web;

import android.view.View;

class PrevPageClickListener implements View.OnClickListener {

    private final WebViewActivity activity;

    public PrevPageClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.viewPager == null) return;
        int index = activity.viewPager.getCurrentItem();
        // From index 1 it moves to 0; at 0 the click does nothing, so the index never goes
        // negative.
        if (index <= 0) return;
        activity.viewPager.setCurrentItem(index - 1);
    }
}
