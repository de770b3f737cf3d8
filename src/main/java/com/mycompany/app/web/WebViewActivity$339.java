/*
 * Each time the bottom dialog is shown, calls checkCastButton if the activity has a cast button;
 * otherwise it does nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyDialogBottom;

class WebViewActivity$339 implements MyDialogBottom.UserShowListener {
    public final WebViewActivity activity;

    public WebViewActivity$339(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        if (this.activity.mCastButton != null) {
            this.activity.checkCastButton();
        }
    }
}
