package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * Clears web storage, then posts PostClearDispatchTask on the main handler, passing itself so that
 * step reaches the activity through task.task.activity.
 */
class PostClearTask implements Runnable {
    final ClearStartTask task;

    PostClearTask(ClearStartTask parent) {
        task = parent;
    }

    @Override
    public final void run() {
        MainUtil.clearWebStorage(task.activity.appContext);
        if (task.activity.mainHandler == null) {
            return;
        }
        task.activity.mainHandler.post(new PostClearDispatchTask(this));
    }
}
