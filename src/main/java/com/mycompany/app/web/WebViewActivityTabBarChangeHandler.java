/*
 * When the tab bar adapter reports a change, this schedules
 * WebViewActivityTabBarChangeDelayRunnable on the tab bar view after 300 ms. Nothing is scheduled
 * once the tab bar view is gone.
 */
package com.mycompany.app.web;

class WebViewActivityTabBarChangeHandler implements WebTabBarAdapter.TabBarChangeListener {
    public final WebViewActivity activity;

    public WebViewActivityTabBarChangeHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // WebTabBarAdapter.TabBarChangeListener
    public void onChanged() {
        if (activity.mTabBarView == null) {
            return;
        }
        activity.mTabBarView.postDelayed(new WebViewActivityTabBarChangeDelayRunnable(this), 300L);
    }
}
