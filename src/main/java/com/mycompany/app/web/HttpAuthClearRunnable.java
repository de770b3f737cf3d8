/*
 * Middle step of the restart chain. It clears the WebView database's saved HTTP auth user names
 * and passwords, then posts HttpAuthClearDoneTask on mainHandler.
 */
package com.mycompany.app.web;

import android.content.Context;
import android.webkit.WebViewDatabase;

class HttpAuthClearRunnable implements Runnable {
    final HttpAuthClearTask task;

    public HttpAuthClearRunnable(HttpAuthClearTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WebViewActivity act = task.activity;
        Context context = act.context;
        try {
            WebViewDatabase.getInstance(context).clearHttpAuthUsernamePassword();
        } catch (NoSuchMethodError | Exception ignored) {}
        if (act.mainHandler == null) return;
        act.mainHandler.post(new HttpAuthClearDoneTask(this));
    }
}
