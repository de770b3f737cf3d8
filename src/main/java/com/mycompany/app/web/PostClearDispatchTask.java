package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

/**
 * Clears the web database, then posts CacheClearTask if flag bit 16 is set, or ExitOrLoadTask if
 * it is not. The activity is reached through the PostClearTask and ClearStartTask chain, and a
 * missing main handler stops the chain here.
 */
class PostClearDispatchTask implements Runnable {
    private final PostClearTask task;

    PostClearDispatchTask(PostClearTask parent) {
        task = parent;
    }

    @Override
    public final void run() {
        MainUtil.clearWebDatabase(task.task.activity.appContext);
        WebViewActivity activity = task.task.activity;
        if ((PrefWeb.clearFlags & 16) == 16) {
            if (activity.mainHandler == null) {
                return;
            }
            activity.mainHandler.post(new CacheClearTask(activity));
        } else {
            if (activity.mainHandler == null) {
                return;
            }
            activity.mainHandler.post(new ExitOrLoadTask(activity));
        }
    }
}
