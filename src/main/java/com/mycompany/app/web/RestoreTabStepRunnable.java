/*
 * Second restore step: it stops the current web view. It then passes the item and listener to the
 * clearing step through the activity's step-two fields.
 */
package com.mycompany.app.web;

class RestoreTabStepRunnable implements Runnable {

    public final WebViewActivity activity;

    public RestoreTabStepRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        WebTabAdapter.WebTabItem item = activity.restoreStepItem;
        WebViewActivity.PrevPageListener task = activity.restoreStepListener;
        activity.restoreStepItem = null;
        activity.restoreStepListener = null;
        // This step checks the frame rather than the web view. Without an item or frame, the
        // listener finishes and the page change ends.
        if (item == null || activity.curFrame == null) {
            if (task != null) {
                task.onDone();
            }
            activity.isPageChanging = false;
            return;
        }
        WebViewActivity.stopWebView(activity.curWebView);
        activity.restoreStepTwoItem = item;
        activity.restoreStepTwoListener = task;
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new RestoreTabStepTwoRunnable(activity));
    }

}
