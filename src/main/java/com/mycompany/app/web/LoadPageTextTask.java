/*
 * Runs the area script for the activity's area type, then posts EnableTouchListenerTask to the
 * main frame so the touch listener is attached after the script call.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class LoadPageTextTask implements Runnable {

    final WebViewActivity activity;

    public LoadPageTextTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.webAreaView != null) {
            String script = MainUtil.getAreaScript(activity.areaType);
            // The overlay is checked again after getAreaScript returns.
            if (!TextUtils.isEmpty(script) && activity.webAreaView != null) {
                MainUtil.runJs(activity.webView, script, true);
            }
        }

        // Without a main frame the follow-up task never runs, and areaLoading is left as it is.
        if (activity.mainFrame == null) return;
        activity.mainFrame.post(new EnableTouchListenerTask(this));
    }
}
