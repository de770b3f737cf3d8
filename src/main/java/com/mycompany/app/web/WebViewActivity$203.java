/*
 * Starts rebuilding the web view in place. It tears down the video frame, page tasks, menus,
 * popups and panels, then swaps in a new WebNestView that keeps the old desk mode and saved
 * position. The new view is reattached at the same tab and page, and WebViewActivity$204 is posted
 * to begin a chain of posted setup steps. When webFrame is null nothing is rebuilt and
 * isRecreating is cleared at once.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$203 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$203(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        int tabIndex = activity.tabIndex;
        if (activity.webFrame != null) {
            if (activity.videoFrame != null) {
                activity.closeVideoFrame();
            }
            activity.stopPageTasks();
            activity.hideMenus(true);
            activity.hidePopups();
            activity.closePanels();
            activity.updateBars(false);
            activity.clearWebState();
            // Page index, desk mode and saved position are taken before releaseWebView drops the
            // old view; without an old view they default to false and 0,0.
            int pageIndex = activity.webFrame.getPageIndex();
            boolean deskMode;
            int savedX;
            int savedY;
            if (activity.webView != null) {
                deskMode = activity.webView.deskMode;
                savedX = activity.getSavedX();
                savedY = activity.getSavedY();
            } else {
                deskMode = false;
                savedX = 0;
                savedY = 0;
            }
            // Replace the web view with a fresh one
            activity.releaseWebView();
            // The new view is stored in activity.webView before initWebView runs.
            activity.initWebView(activity.webView = new WebNestView(activity));
            activity.webView.setDeskMode(deskMode);
            activity.webView.setSavedPos(savedX, savedY);
            WebNestFrame webNestFrame = activity.webFrame;
            WebNestView webNestView = activity.webView;
            if (webNestFrame != null && webNestView != null) {
                webNestFrame.addWebView(webNestView, tabIndex);
                webNestFrame.setPage(webNestFrame.getPageAt(pageIndex), webNestView, true);
            }
            activity.updateWebViews();
            View view = activity.mainView;
            if (view != null) {
                view.post(new WebViewActivity$204(activity));
                return;
            }
            return;
        }
        activity.isRecreating = false;
    }
}
