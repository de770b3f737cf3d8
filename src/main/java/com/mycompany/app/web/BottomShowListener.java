/*
 * When the bottom dialog is shown, refreshes the activity's bottom view so it matches the current
 * state; does nothing if that view has not been created.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyDialogBottom;

class BottomShowListener implements MyDialogBottom.UserShowListener {

    public final WebViewActivity activity;

    public BottomShowListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onShow() {
        WebViewActivity context = activity;
        if (context.bottomView != null) {
            context.refreshBottomView();
        }
    }
}
