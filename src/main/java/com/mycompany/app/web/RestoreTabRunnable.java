/*
 * Starts restoring a tab: it closes the current page by script, closes popups and hides the web
 * view. Then it posts the stop step with the item and listener moved to that step's fields.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class RestoreTabRunnable implements Runnable {

    public final WebViewActivity activity;

    public RestoreTabRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        WebTabAdapter.WebTabItem item = activity.restoreItem;
        WebViewActivity.PrevPageListener task = activity.restoreListener;
        activity.restoreItem = null;
        activity.restoreListener = null;
        // Inputs are cleared before the check so a later pass cannot reuse them. With nothing to
        // restore, the listener finishes here.
        if (item == null || activity.curWebView == null) {
            if (task != null) {
                task.onDone();
            }
            activity.isPageChanging = false;
            return;
        }
        activity.curWebView.isClosing = true;
        MainUtil.runJs(activity.curWebView, "window.close();", false);
        activity.closeWebPopup();
        activity.hideWebView(true);
        activity.restoreStepItem = item;
        activity.restoreStepListener = task;
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new RestoreTabStepRunnable(activity));
    }

}
