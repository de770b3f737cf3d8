/*
 * When the bottom dialog is shown, rechecks the cast button through checkCastButton. With no cast
 * button nothing happens.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyDialogBottom;

class WebViewActivity$336 implements MyDialogBottom.UserShowListener {
    public final WebViewActivity activity;

    public WebViewActivity$336(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        if (this.activity.mCastButton != null) {
            this.activity.checkCastButton();
        }
    }
}
