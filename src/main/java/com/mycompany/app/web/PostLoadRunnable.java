/*
 * Builds the owner activity's views in the order top, main, bottom, then tab. If the activity is
 * still open, it posts the late-view step to the main handler.
 */
package com.mycompany.app.web;

class PostLoadRunnable implements Runnable {

    public final LoadViewsTask activity;

    public PostLoadRunnable(final LoadViewsTask a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity.owner;
        WebViewActivity.loadTopViews(activity);
        activity.loadMainViews();
        WebViewActivity.loadBottomViews(activity);
        WebViewActivity.loadTabViews(activity);
        if (activity.isActivityClosed) {
            return;
        }
        if (activity.mainHandler != null) {
            activity.mainHandler.post(new PostLoadStepRunnable(this));
        }
    }

}
