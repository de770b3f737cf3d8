/*
 * Runnable that carries out the pending tab deletion picked by activity.tabDeleteType, dispatching
 * to a routine for that type. When the chosen path returns false, it posts
 * WebViewActivity$476$1$1$1 to the content frame, so closeTabDelete runs on a later pass. For the
 * keep-one case, it detaches the web views of the other tabs under tabLock, records the kept tab
 * in keepTabItem and queues a WebViewActivity$132 task.
 */
package com.mycompany.app.web;

import android.view.View;

import java.util.ArrayList;

class WebViewActivity$476$1$1 implements Runnable {
    public final WebViewActivity$476$1 clickListener;

    public WebViewActivity$476$1$1(WebViewActivity$476$1 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.clickListener.botListener.activity;
        if (activity.contentFrame == null) {
            return;
        }
        int n = activity.tabDeleteType;
        boolean bl2 = false;
        // 1: keep only the selected tab, 2: tabs from index, 3: a tab group, else: all tabs
        if (n == 1) {
            int n2 = activity.tabDeleteIndex;
            if (activity.webView != null) {
                WebTabAdapter.WebTabItem webTabItem = activity.getTabItem(n2);
                if (webTabItem != null) {
                    activity.hideTabList();
                    activity.setTabBusy(true);
                    synchronized (activity.tabLock) {
                        // tabList is walked while holding tabLock; null entries and the kept tab
                        // (matched by tabId) are skipped, and every other tab has its nestFrame
                        // emptied and dropped.
                        for (WebTabAdapter.WebTabItem webTabItem2 : (ArrayList<WebTabAdapter.WebTabItem>) activity.tabList) {
                            if (webTabItem2 == null || webTabItem2.tabId == webTabItem.tabId) {
                                continue;
                            }
                            WebNestFrame nestFrame = webTabItem2.nestFrame;
                            if (nestFrame != null) {
                                nestFrame.setWebView(null);
                                webTabItem2.nestFrame = null;
                            }
                        }
                    }
                    activity.keepTabItem = webTabItem;
                    activity.runTask(new WebViewActivity$132(activity));
                    // true means a task was queued, so the closeTabDelete post below is skipped.
                    bl2 = true;
                }
            }
        } else if (n == 2) {
            bl2 = WebViewActivity.deleteTabsFrom(activity, activity.tabDeleteIndex);
        } else if (n == 3) {
            bl2 = WebViewActivity.deleteTabGroup(activity, activity.tabDeleteGroup, activity.tabDeleteIndex);
        } else {
            bl2 = activity.deleteAllTabs(false);
        }
        // A false result, for example a null webView or no tab at tabDeleteIndex, falls through to
        // posting closeTabDelete.
        if (bl2) {
            return;
        }
        View view = this.clickListener.botListener.activity.contentFrame;
        // contentFrame is checked again here because post needs a view to run on.
        if (view == null) {
            return;
        }
        view.post(new WebViewActivity$476$1$1$1(this));
    }
}
