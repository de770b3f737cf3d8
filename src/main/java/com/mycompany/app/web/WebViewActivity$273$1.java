/*
 * Last posted step of the fullscreen chain on API 30 and up. With a fullscreen view present it
 * applies the system bars again from hideStatusBar and hideNavBar and requests a system bar
 * update; otherwise it clears isUpdating.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$273$1 implements Runnable {
    public final WebViewActivity$273 owner;

    public WebViewActivity$273$1(WebViewActivity$273 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.fullscreenView == null) {
            this.owner.activity.isUpdating = false;
        } else {
            MainUtil.setSystemBars(this.owner.activity.getWindow(), this.owner.activity.getRootView(), this.owner.activity.getInsetsController(), this.owner.activity.hideStatusBar, this.owner.activity.hideNavBar);
            this.owner.activity.postSystemBarUpdate();
        }
    }
}
