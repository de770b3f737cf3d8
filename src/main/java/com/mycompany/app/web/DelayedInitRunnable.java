/*
 * Runs the activity's c5 at once, then posts an InitPostRunnable through d2 so it runs later from
 * the view's queue. The post is skipped when d2 is null.
 */
package com.mycompany.app.web;

import android.view.View;

class DelayedInitRunnable implements Runnable {
    public final WebViewActivity activity;

    public DelayedInitRunnable(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.c5();
        View view = activity.d2;
        if (view == null) {
            return;
        }
        view.post(new InitPostRunnable(activity));
    }
}
