/*
 * Starts a four-step chain that refreshes the system bars and toolbar, with each step posted to
 * mainView so that it runs after the previous one. This step updates the key-helper bars and the
 * toolbar.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.help.KeyHelper;

class WebViewActivity$162 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$162(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        KeyHelper keyHelper = this.activity.keyHelper;
        if (keyHelper != null) {
            keyHelper.updateBars(this.activity.darkStatus, this.activity.darkNav);
        }

        this.activity.refreshToolbar();
        View contentView = this.activity.mainView;
        if (contentView != null) {
            contentView.post(new WebViewActivity$162$1(this));
        }
    }
}
