/*
 * Reacts to the action button of the snackbar kept in mLinkSnackbar by copying the item's intent
 * URL into mPendingLink and posting SnackbarUrlRunnable. Menu clicks and hiding are ignored, and
 * dismissal clears mLinkSnackbar.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MySnackbar;

class SnackbarHomeListener implements MySnackbar.SnackbarListener {

    public final WebViewActivity activity;

    public SnackbarHomeListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick() {
    }
    @Override
    public void onHidden() {
    }

    @Override
    public void onAction() {

        MySnackbar snackbar = this.activity.mLinkSnackbar;
        if (snackbar != null) {
            MySnackbar.SnackItem item = snackbar.getSnackItem();
            if (item == null) {
                return;
            } else {
                // mPendingLink must be set before the post, because SnackbarUrlRunnable reads and
                // clears it when it runs.
                this.activity.mPendingLink = item.mIntentUrl;
                if (this.activity.mHandler == null) {
                    return;
                } else {
                    this.activity.mHandler.post(new SnackbarUrlRunnable(this.activity));
                }
            }
        }
        return;
    }

    @Override
    public void onDismiss() {
        this.activity.mLinkSnackbar = null;
    }
}
