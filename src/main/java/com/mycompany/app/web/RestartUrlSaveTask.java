/*
 * Final restart step. It stores the current pageUrl under web_restart_url, then clears
 * isRestarting, which both restart paths set before queuing this task.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class RestartUrlSaveTask implements Runnable {
    private final WebViewActivity activity;

    public RestartUrlSaveTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity act = activity;
        MainUtil.putPrefString(act, "web_restart_url", act.pageUrl);
        act.isRestarting = false;
    }
}
