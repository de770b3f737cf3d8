/*
 * Loads the late views after the first view pass, then rechecks the find view if it is still
 * showing. A closed activity stops the step at once.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyFindView;

class PostLoadStepRunnable implements Runnable {

    public final PostLoadRunnable activity;

    public PostLoadStepRunnable(final PostLoadRunnable a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity.activity.owner;
        if (activity.isActivityClosed) {
            return;
        }
        activity.loadLateViews();
        MyFindView findView = activity.findView;
        if (findView == null || findView.isDismissed) {
            return;
        }
        activity.checkFindView();
    }

}
