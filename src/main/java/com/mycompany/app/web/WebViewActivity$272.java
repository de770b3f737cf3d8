/*
 * Step of the fullscreen chain that, while a fullscreen view exists, calls setSystemBars with true
 * for both bar flags and posts WebViewActivity$272$1. Otherwise it clears isUpdating and ends the
 * chain.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$272 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$272(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.fullscreenView == null) {
            this.activity.isUpdating = false;
        } else {
            MainUtil.setSystemBars(this.activity.getWindow(), this.activity.getRootView(), this.activity.getInsetsController(), true, true);
            if (this.activity.mainView != null) {
                this.activity.mainView.post(new WebViewActivity$272$1(this));
            }
        }
    }
}
