/*
 * Reacts to tab selections and closes in the tab sub view. Both ignore events while no web frame
 * exists or a tab operation is busy. Selecting records the tab index, updates the adapter
 * selection when showPopup is set, hides the sub view and adds a group tab. Closing is also
 * refused while a tab bar change is still pending.
 */
package com.mycompany.app.web;

class WebViewActivityTabBarSubHandler implements WebTabBarSubView.TabBarSubListener {
    public final WebViewActivity activity;

    public WebViewActivityTabBarSubHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // WebTabBarSubView.TabBarSubListener
    public void onTabSelect(int id, boolean showPopup) {
        if (activity.mWebFrame == null) {
            return;
        }
        if (activity.isTabBusy()) {
            return;
        }
        activity.mTabIndex = id;
        if (showPopup) {
            if (activity.mTabBarAdapter != null) {
                // The adapter keeps both the list position and the tab id of the selection.
                activity.mTabBarAdapter.mSelPos = activity.mTabBarAdapter.getPosition(id);
                activity.mTabBarAdapter.mSelIndex = id;
            }
        }
        activity.hideTabBarSub();
        activity.addGroupTab(WebViewActivity.getNewTabUrl(), new WebViewActivityTabBarSubAddResultListener(this));
    }

    @Override // WebTabBarSubView.TabBarSubListener
    public void onTabClose(int id, boolean showPopup) {
        if (activity.mWebFrame == null) {
            return;
        }
        if (activity.isTabBusy()) {
            return;
        }
        if (activity.mTabBarChanging) {
            return;
        }
        if (showPopup) {
            activity.hideTabBarSub();
        }
        // The current tab is closed through closeCurrentTab; any other tab is closed by id through
        // closeTab.
        if (id == activity.mTabIndex) {
            activity.closeCurrentTab(null, 38);
        } else {
            activity.closeTab(id);
        }
    }
}
