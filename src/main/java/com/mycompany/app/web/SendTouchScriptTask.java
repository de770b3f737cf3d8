/*
 * After a touch ends, runs the area touch script in the web view, unless the overlay is gone or a
 * new touch has started.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class SendTouchScriptTask implements Runnable {

    private final WebViewActivity activity;

    public SendTouchScriptTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.webAreaView == null || activity.areaTouching) return;
        // The script is fetched once and cached on the activity; ClearWebAreaTask sets it back to
        // null.
        if (TextUtils.isEmpty(activity.areaTouchScript)) {
            activity.areaTouchScript = MainUtil.getAreaTouchScript();
            if (TextUtils.isEmpty(activity.areaTouchScript)) return;
        }
        MainUtil.runJs(activity.webView, activity.areaTouchScript, true);
    }
}
