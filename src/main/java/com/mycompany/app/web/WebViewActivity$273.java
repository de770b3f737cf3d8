/*
 * Step of the fullscreen chain that applies the system bars from hideStatusBar and hideNavBar and
 * posts WebViewActivity$273$1, which applies them a second time on a later pass. Without a
 * fullscreen view it clears isUpdating.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$273 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$273(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.fullscreenView == null) {
            this.activity.isUpdating = false;
        } else {
            MainUtil.setSystemBars(this.activity.getWindow(), this.activity.getRootView(), this.activity.getInsetsController(), this.activity.hideStatusBar, this.activity.hideNavBar);
            if (this.activity.mainView != null) {
                this.activity.mainView.post(new WebViewActivity$273$1(this));
            }
        }
    }
}
