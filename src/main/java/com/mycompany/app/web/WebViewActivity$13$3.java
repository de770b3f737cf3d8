/*
 * Re-applies full-screen state after a back-switch event from the keyboard, choosing the call by
 * platform level.
 */
package com.mycompany.app.web;

import android.os.Build;

class WebViewActivity$13$3 implements Runnable {
    public final WebViewActivity$13 owner;

    public WebViewActivity$13$3(WebViewActivity$13 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // From API level 30 the stored full mode is applied; older levels just turn full screen
        // on.
        if (Build.VERSION.SDK_INT >= 30) {
            this.owner.activity.applyFullMode(this.owner.activity.getFullMode());
        } else {
            this.owner.activity.setFullScreen(true);
        }
    }
}
