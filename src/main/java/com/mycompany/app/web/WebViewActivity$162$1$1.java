/*
 * Third step of the bar-refresh chain: applies the status bar with the activity's darkStatus, then
 * posts the final step. With no contentView the chain stops here, leaving the app bar and
 * tabBarBusy untouched.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$162$1$1 implements Runnable {

    public final WebViewActivity$162$1 parentStep;

    public WebViewActivity$162$1$1(WebViewActivity$162$1 parentStep) {
        this.parentStep = parentStep;
    }

    @Override
    public final void run() {
        WebViewActivity$162 step = this.parentStep.parentStep;
        WebViewActivity activity = step.activity;
        WebViewActivity.applyStatusBar(activity, activity.darkStatus);
        View contentView = step.activity.contentView;
        if (contentView == null) {
            return;
        }
        contentView.post(new WebViewActivity$162$1$1$1(this));
    }
}
