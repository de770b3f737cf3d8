/*
 * Prepares the activity's views, then posts a ContinueRunnable to mainView so the next step runs
 * afterwards, skipping it if mainView is null.
 */
package com.mycompany.app.web;

class PrepareViewRunnable implements Runnable {
    final WebViewActivity activity;

    public PrepareViewRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.prepareView();
        if (activity.mainView != null) {
            activity.mainView.post(new ContinueRunnable(activity));
        }
    }
}
