/*
 * Puts a removed tab back into the tab bar's list, using the item and position saved for undo. It
 * selects that tab, refreshes the list and adapter, then schedules a restore task on the list
 * view.
 */
package com.mycompany.app.web;

class AddTabRunnable implements Runnable {

    public final WebViewActivity activity;

    public AddTabRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        // There is nothing to undo unless the tab bar, its list and a saved item all exist.
        if (activity.tabBarSub == null || activity.tabBarSub.tabList == null
                || activity.tabBarSub.undoItem == null) {
            return;
        }
        try {
            activity.tabBarSub.tabList.add(activity.tabBarSub.undoIndex, activity.tabBarSub.undoItem);
            activity.tabBarSub.tabIndex = activity.tabBarSub.undoIndex;
            activity.tabBarSub.updateTabList();
            activity.tabBarSub.tabAdapter.setListData(activity.tabBarSub.tabList,
                    activity.tabBarSub.tabIndex, activity.tabBarSub.tabStyle,
                    activity.tabBarSub.tabTheme, activity.tabBarSub.tabSize, true);
            // The restore task runs 300 ms later, after the adapter has taken the new list data.
            activity.tabBarSub.tabListView.postDelayed(
                    new TabRestoreTask(activity.tabBarSub), 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
