/*
 * Handles the snackbar kept in mLinkSnackbar. The menu button passes the item's intent URL to
 * SnackbarUrlRunnable through mPendingLink, and the action button opens the item's web URL in a
 * new tab. Both do nothing once the snackbar or its item is gone, and dismissal clears
 * mLinkSnackbar.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MySnackbar;

class SnackbarLinkListener implements MySnackbar.SnackbarListener {

    public final WebViewActivity activity;

    public SnackbarLinkListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMenuClick() {
        MySnackbar snackbar = this.activity.mLinkSnackbar;
        if (snackbar == null) {
            return;
        } else {
            MySnackbar.SnackItem item = snackbar.getSnackItem();
            if (item == null) {
                return;
            } else {
                // SnackbarUrlRunnable tries this as an app intent first. If that fails, it moves
                // the URL to mPendingUrl and posts PendingUrlRunnable.
                this.activity.mPendingLink = item.mIntentUrl;
                if (this.activity.mHandler == null) {
                    return;
                } else {
                    this.activity.mHandler.post(new SnackbarUrlRunnable(this.activity));
                }
            }
        }
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onAction() {

        MySnackbar snackbar = this.activity.mLinkSnackbar;
        if (snackbar == null) {
            return;
        } else {
            MySnackbar.SnackItem item = snackbar.getSnackItem();
            if (item == null) {
                return;
            } else {
                // 새창 열기
                this.activity.addNewTab(((String)null), item.webUrl, true, ((WebViewActivity.TabAddListener)null));
            }
        }
    }

    @Override
    public void onDismiss() {
        this.activity.mLinkSnackbar = null;
    }
}
