/*
 * Re-queues the activity's shared post runnable on the main view unless posting is blocked, then
 * runs pending work if mRunPending was set when this task started.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$236 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$236(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity act = this.activity;
        boolean runPending = act.mRunPending;

        Runnable postRunnable = act.mPostRunnable;
        if (!act.isPostBlocked()) {
            act.mPostTarget = null;
            View mainView = act.mainView;
            if (mainView != null) {
                // Removing first leaves at most one queued copy of the runnable on the view.
                mainView.removeCallbacks(postRunnable);
                // Either delay flag switches from an immediate post to an 800 ms delayed one.
                if (!act.mPostDelayed && !act.needPostDelay()) {
                    act.mainView.post(postRunnable);
                } else {
                    act.mainView.postDelayed(postRunnable, 800L);
                }
            }
        }

        if (runPending) {
            act.runPending();
        }

    }
}
