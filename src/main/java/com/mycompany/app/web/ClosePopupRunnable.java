/*
 * Finishes a back slide: it takes and clears the tab item and page listener that the back handler
 * stored, then ends the swipe in mode 2.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class ClosePopupRunnable implements Runnable {

    public final WebViewActivity activity;

    public ClosePopupRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        WebTabAdapter.WebTabItem item = activity.closeItem;
        WebViewActivity.PrevPageListener task = activity.closePageListener;
        activity.closeItem = null;
        activity.closePageListener = null;
        activity.endSwipe(2, true);
        // At popup depth 0 the back tab opens and takes the listener. Inside a popup the page is
        // closed by script instead, and this step notifies the listener and ends the page change.
        if (activity.popupDepth == 0) {
            activity.openBackTab(item, task);
            return;
        }
        activity.curWebView.isClosing = true;
        MainUtil.runJs(activity.curWebView, "window.close();", false);
        if (task != null) {
            task.onDone();
        }
        activity.isPageChanging = false;
    }

}
