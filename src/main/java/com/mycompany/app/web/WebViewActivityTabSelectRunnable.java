/*
 * Looks up the tab bar position of a given tab index and passes it to the tab bar view. Mode 1
 * uses l0, except for a wrap between the first and last tab, which uses i0. Every other mode uses
 * i0.
 */
package com.mycompany.app.web;

class WebViewActivityTabSelectRunnable implements Runnable {
    public final WebViewActivity activity;
    public final int position;
    public final int mode;

    public WebViewActivityTabSelectRunnable(WebViewActivity activity, int position, int mode) {
        this.activity = activity;
        this.position = position;
        this.mode = mode;
    }

    @Override // Runnable
    public void run() {
        if (activity.mTabBarAdapter == null) {
            return;
        }
        int scrollPosition = activity.mTabBarAdapter.getPosition(position);
        if (scrollPosition == -1) {
            return;
        }
        if (mode == 1) {
            // With no tab list the size is 0, so the last index is -1. With 5 tabs, a move from 0
            // to 4 or from 4 to 0 counts as a wrap.
            int listSize = activity.mTabList != null ? activity.mTabList.size() : 0;
            // jump directly when moving between the first and the last tab
            if ((activity.mPrevTabIndex == 0 && activity.mTabIndex == listSize - 1) || (activity.mTabIndex == 0 && activity.mPrevTabIndex == listSize - 1)) {
                activity.mTabBarView.i0(scrollPosition);
            } else {
                activity.mTabBarView.l0(scrollPosition);
            }
        } else {
            activity.mTabBarView.i0(scrollPosition);
        }
    }
}
