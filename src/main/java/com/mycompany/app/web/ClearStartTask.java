/*
 * Clears cookies, then posts PostClearTask, passing itself so later steps reach the activity
 * through task.activity.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class ClearStartTask implements Runnable {
    final WebViewActivity activity;

    ClearStartTask(WebViewActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        MainUtil.clearCookies();
        if (activity.mainHandler == null) {
            return;
        }
        activity.mainHandler.post(new PostClearTask(this));
    }
}
