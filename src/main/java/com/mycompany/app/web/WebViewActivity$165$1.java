/*
 * Second step of the system-bar chain: sets the bars from the activity's status and navigation
 * heights and its dark flags, then posts the tab-state clear. Without mainView the chain ends here
 * and isClearing is left unchanged.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$165$1 implements Runnable {
    public final WebViewActivity$165 parentStep;

    public WebViewActivity$165$1(WebViewActivity$165 parentStep) {
        this.parentStep = parentStep;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.parentStep.activity;
        MainUtil.setSystemBars(activity.getWindow(), activity.getStatusHeight(), activity.getNavHeight(), activity.darkStatus, activity.darkNav);
        View contentView = activity.mainView;
        if (contentView != null) {
            contentView.post(new WebViewActivity$165$1$1(this));
        }

    }
}
