/*
 * Third restore step: it clears the current web view's content. It then moves the item and
 * listener into the final step's fields and posts that step.
 */
package com.mycompany.app.web;

class RestoreTabStepTwoRunnable implements Runnable {

    public final WebViewActivity activity;

    public RestoreTabStepTwoRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        WebTabAdapter.WebTabItem item = activity.restoreStepTwoItem;
        WebViewActivity.PrevPageListener task = activity.restoreStepTwoListener;
        activity.restoreStepTwoItem = null;
        activity.restoreStepTwoListener = null;
        // Same guard as the step before: with no item or frame the chain stops, finishing the
        // listener and clearing the page-changing flag.
        if (item == null || activity.curFrame == null) {
            if (task != null) {
                task.onDone();
            }
            activity.isPageChanging = false;
            return;
        }
        WebViewActivity.clearWebView(activity.curWebView);
        activity.restoreFinalItem = item;
        activity.restoreFinalListener = task;
        if (activity.mainLayout == null) {
            return;
        }
        activity.mainLayout.post(new RestoreTabFinalRunnable(activity));
    }

}
