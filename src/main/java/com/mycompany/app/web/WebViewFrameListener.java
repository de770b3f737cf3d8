/*
 * Relays events from the nested web frame to the activity: split changes, page switches, page
 * scrolls, frame close and frame actions. Page switches and frame close are guarded by activity
 * flags (pageChanging, frameClosed, tabSaving), so repeated events start at most one follow-up
 * task. Layout work after a split and the page switch itself are posted to the coordinator view to
 * run later. The tab save on close goes through the activity's background runner.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.quick.QuickView;

class WebViewFrameListener implements WebNestFrame.WebFrameListener {
    public final WebViewActivity activity;

    public WebViewFrameListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSplit(int split, boolean isBtn) {
        switch (split) {
            case 1:
                // Split value 1 resets the split frame and its bar right away. The layout refresh
                // is posted, so it runs after this event returns.
                WebViewActivity.resetSplitFrame(activity);
                activity.updateSplitBar();
                if (activity.webCoord == null) {
                    return;
                }
                activity.webCoord.post(new WebViewFrameShowTask(this));
                break;
            default:
                activity.handleFrameAction(split, isBtn);
                // For any other split value, a quick view that held back its layout while the
                // frame was moving gets that pending layout applied now.
                if (activity.quickMode && activity.webView != null
                        && activity.webView.quickView != null) {
                    QuickView quickView = activity.webView.quickView;
                    quickView.frameMoving = false;
                    if (quickView.layoutPending) {
                        quickView.layoutPending = false;
                        quickView.updateLayout(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onPageChanged(WebNestView wnView, int pos) {
        if (activity.frameClosed) {
            return;
        }
        // Only changes on the current web view count, and only one change is handled until
        // pageChanging is cleared.
        if (activity.webFrame == null || wnView == null
                || !wnView.equals(activity.webView) || activity.pageChanging) {
            return;
        }
        activity.pageChanging = true;
        activity.pendingPage = pos;
        if (activity.webCoord == null) {
            return;
        }
        activity.webCoord.post(new FramePageChangeTask(activity));
    }

    @Override
    public void onPageScroll(int type, boolean isDown) {
        switch (type) {
            case 4:
                if (activity.webFrame == null || activity.webView == null) {
                    return;
                }
                int page;
                // Scrolling down targets the previous page and scrolling up the next one. For
                // example, index 2 gives page 1 when isDown and page 3 otherwise. The current view
                // is hidden only when that neighbour page exists.
                if (isDown) {
                    page = activity.webFrame.getPageIndex() - 1;
                } else {
                    page = activity.webFrame.getPageIndex() + 1;
                }
                WebNestView pageView = activity.webFrame.getPageView(page);
                if (pageView == null) {
                    return;
                }
                activity.webView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFrameClose() {
        // frameClosed makes the close logic run once. tabSaving keeps a second save from starting
        // while one is still running.
        if (activity.frameClosed) {
            return;
        }
        activity.frameClosed = true;
        if (activity.tabSaving) {
            return;
        }
        activity.tabSaving = true;
        activity.runInBackground(new WebViewFrameSaveTask(this));
    }

    @Override
    public void onFrameAction(int action, boolean isNew, boolean isQuick) {
        // isNew is passed on as the second argument of whichever handler isQuick selects.
        if (isQuick) {
            activity.handleAnimAction(action, isNew, null);
        } else {
            activity.handleFrameAction(action, isNew);
        }
    }
}
