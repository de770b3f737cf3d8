/*
 * Second step of the bar-refresh chain: applies the theme with the current darkStatus and darkNav,
 * then posts the next step. Each step runs on a separate pass of the view's message queue.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$162$1 implements Runnable {

    public final WebViewActivity$162 parentStep;

    public WebViewActivity$162$1(WebViewActivity$162 parentStep) {
        this.parentStep = parentStep;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.parentStep.activity;
        activity.applyTheme(activity.darkStatus, activity.darkNav);
        View contentView = activity.mainView;
        if (contentView != null) {
            contentView.post(new WebViewActivity$162$1$1(this));
        }

    }
}
