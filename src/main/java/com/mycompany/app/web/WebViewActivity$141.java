/*
 * Puts the sub tab bar's removedItem back into tabList at removedIndex and refreshes the bar and
 * its adapter with the new list and index. After 300 ms it runs WebTabBarSubView$9 on the list
 * view.
 */
package com.mycompany.app.web;

class WebViewActivity$141 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$141(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Nothing happens unless the bar, its list and a removed item all exist;
        // WebViewActivity$140$1.onHidden sets removedItem to null.
        if (this.activity.tabBarSub != null && this.activity.tabBarSub.tabList != null
                && this.activity.tabBarSub.removedItem != null) {
            // For example, a removedIndex of 5 with three tabs left gives a tabIndex of 3, so the
            // tab is appended at the end.
            try {
                // tabIndex is set to removedIndex before the insert. An index past the end of
                // the list is clamped to the list size.
                this.activity.tabBarSub.tabList.add(
                        this.activity.tabBarSub.tabIndex = Math.min(this.activity.tabBarSub.removedIndex,
                                this.activity.tabBarSub.tabList.size()),
                        this.activity.tabBarSub.removedItem);
                this.activity.tabBarSub.updateTabs();
                this.activity.tabBarSub.tabAdapter.setTabList(this.activity.tabBarSub.tabList,
                        this.activity.tabBarSub.tabIndex,
                        this.activity.tabBarSub.tabMode, this.activity.tabBarSub.tabWidth,
                        this.activity.tabBarSub.tabHeight, true);
                this.activity.tabBarSub.tabListView.postDelayed(new WebTabBarSubView$9(
                        this.activity.tabBarSub), 300);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
