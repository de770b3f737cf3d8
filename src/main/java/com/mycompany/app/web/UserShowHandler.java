package com.mycompany.app.web;

import com.mycompany.app.view.MyDialogBottom;

/**
 * Shows the pending dialog when a bottom dialog reports it was shown.
 */
class UserShowHandler implements MyDialogBottom.UserShowListener {
    private final WebViewActivity activity;

    UserShowHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        if (activity.pendingDialog != null) {
            activity.showPendingDialog();
        }
    }
}
