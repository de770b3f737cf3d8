/*
 * Runs later on the main view's queue to move a tab group that starts at a given list position.
 * Under the tab lock it collects the unbroken run of tabs from that position whose group id
 * matches, and detaches each one from its nest frame. A non-empty run is passed, with the start
 * position, to a task started through runTask. Otherwise the dialog's progress is hidden, the
 * apply button is made clickable again and a failure toast is shown.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;

class WebViewActivity$484$1$1 implements Runnable {
    public final WebViewActivity$484$1 clickListener;

    public WebViewActivity$484$1$1(WebViewActivity$484$1 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void run() {
        WebViewActivity$484 groupListener = clickListener.groupListener;
        WebViewActivity activity = groupListener.activity;
        // If the main view is gone the method returns at once, so the progress state and the
        // disabled apply button are left as they are.
        if (activity.mainView == null) return;
        int position = groupListener.position;
        long group = groupListener.group;
        ArrayList<?> tabList = activity.tabList;
        if (tabList != null) {
            int listSize = tabList.size();
            // A position at or past the end skips the move and falls through to the failure path.
            if (position < listSize) {
                ArrayList<WebTabAdapter.WebTabItem> moveList = new ArrayList<>();
                synchronized (activity.tabLock) {
                    // collect the consecutive tabs of this group
                    for (int i = position; i < listSize; i++) {
                        WebTabAdapter.WebTabItem item = (WebTabAdapter.WebTabItem) activity.tabList.get(i);
                        if (item == null) continue;
                        // The run ends at the first tab of another group, while null slots are
                        // skipped without ending it; for groups [A, null, A, B] from position 0
                        // two tabs are collected.
                        if (item.groupId != group) break;
                        WebNestFrame nestFrame = item.nestFrame;
                        if (nestFrame != null) {
                            // Each collected tab's frame has its owner cleared and is unlinked
                            // before the tab is handed on.
                            nestFrame.setOwner(null);
                            item.nestFrame = null;
                        }
                        moveList.add(item);
                    }
                }
                if (!moveList.isEmpty()) {
                    activity.runTask(new WebViewActivity$137(activity, moveList, position));
                    // The early return keeps the failure reset below for the cases where nothing
                    // was collected.
                    return;
                }
            }
        }
        clickListener.dialogLayout.showProgress(0, 0, false, false);
        clickListener.applyView.setClickable(true);
        MainUtil.showToast(clickListener.groupListener.activity, R.string.fail);
    }
}
