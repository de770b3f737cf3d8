/*
 * When the list's bottom dialog is shown, refreshes the activity's bottom view, skipping the
 * refresh if that view is null; it behaves the same as BottomShowListener.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MyDialogBottom;

class ListBottomShowListener implements MyDialogBottom.UserShowListener {

    public final WebViewActivity activity;

    public ListBottomShowListener(WebViewActivity activity) {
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
