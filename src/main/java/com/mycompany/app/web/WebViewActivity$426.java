/*
 * Listener for an app snackbar with two buttons. The menu button hands the item's app URI to
 * WebViewActivity$427 through pendingAppUri so the app launch is posted to the main handler. The
 * action button opens the item's web URL in a new tab instead. Dismissal clears appSnackbar, after
 * which both buttons do nothing.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.mycompany.app.view.MySnackbar;

class WebViewActivity$426 implements MySnackbar.SnackbarListener {
    public final WebViewActivity activity;

    public WebViewActivity$426(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuClick() {
        if (this.activity.appSnackbar != null) {
            MySnackbar.SnackItem item = this.activity.appSnackbar.getSnackItem();
            if (item != null) {
                // pendingAppUri is read and cleared by WebViewActivity$427 when it runs.
                this.activity.pendingAppUri = item.appUri;
                Handler handler = this.activity.mainHandler;
                if (handler != null) {
                    handler.post(new WebViewActivity$427(this.activity));
                }
            }
        }
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onAction() {
        if (this.activity.appSnackbar != null) {
            MySnackbar.SnackItem item = this.activity.appSnackbar.getSnackItem();
            if (item != null) {
                // The web URL opens in a foreground tab with no completion callback.
                this.activity.addNewTab((String) null, item.webUrl, true, null);
            }
        }
    }

    @Override
    public final void onDismiss() {
        this.activity.appSnackbar = null;
    }
}
