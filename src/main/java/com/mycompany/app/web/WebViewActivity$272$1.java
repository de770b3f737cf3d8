/*
 * Step after WebViewActivity$272 that sets the status bar using hideStatusBar and
 * PrefVideo.videoMode. Below API 30 it applies window flags for both bars and ends with a system
 * bar update. From API 30 on it sets only the status bar and posts WebViewActivity$273 to apply
 * both bars. Without a fullscreen view it clears isUpdating.
 */
package com.mycompany.app.web;

import android.os.Build;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefVideo;

class WebViewActivity$272$1 implements Runnable {
    public final WebViewActivity$272 owner;

    public WebViewActivity$272$1(WebViewActivity$272 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.fullscreenView == null) {
            this.owner.activity.isUpdating = false;
        } else {
            if (Build.VERSION.SDK_INT < 30) {
                MainUtil.applyWindowFlags(this.owner.activity.getWindow(), this.owner.activity.getRootView(), this.owner.activity.hideStatusBar, this.owner.activity.hideNavBar, false, PrefVideo.videoMode);
                this.owner.activity.postSystemBarUpdate();
            } else {
                MainUtil.setStatusBar(this.owner.activity.getWindow(), this.owner.activity.hideStatusBar, PrefVideo.videoMode);
                if (this.owner.activity.mainView != null) {
                    this.owner.activity.mainView.post(new WebViewActivity$273(this.owner.activity));
                }
            }
        }
    }
}
