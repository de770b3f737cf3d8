/*
 * Launches the app URI left in pendingAppUri by the snackbar listeners. It clears the field first,
 * records whether an app started in mAppOpened, and on failure stores the URI in pendingUrl and
 * posts WebViewActivity$428.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$427 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$427(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String uri = this.activity.pendingAppUri;
        // Clearing first means a second posted run gets a null URI rather than repeating the same
        // one.
        this.activity.pendingAppUri = null;
        this.activity.mAppOpened = MainUtil.startAppIntent(this.activity, uri);
        if (!this.activity.mAppOpened) {
            // The failed URI is stored in pendingUrl before WebViewActivity$428 is posted.
            this.activity.pendingUrl = uri;
            Handler handler = this.activity.mainHandler;
            if (handler != null) {
                handler.post(new WebViewActivity$428(this.activity));
            }
        }
    }
}
