/*
 * Listener for an app snackbar whose only button is the action. Dismissal clears the activity's
 * appSnackbar field, and the action does nothing once it is null.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.mycompany.app.view.MySnackbar;

class WebViewActivity$425 implements MySnackbar.SnackbarListener {
    public final WebViewActivity activity;

    public WebViewActivity$425(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMenuClick() {
    }

    @Override
    public final void onHidden() {
    }

    @Override
    public final void onAction() {
        if (this.activity.appSnackbar != null) {
            MySnackbar.SnackItem item = this.activity.appSnackbar.getSnackItem();
            if (item != null) {
                // The URI is handed over through pendingAppUri, and WebViewActivity$427 reads and
                // clears it on the main handler.
                this.activity.pendingAppUri = item.appUri;
                Handler handler = this.activity.mainHandler;
                if (handler != null) {
                    // Without a handler the URI stays pending and no launch is attempted.
                    handler.post(new WebViewActivity$427(this.activity));
                }
            }
        }
    }

    @Override
    public final void onDismiss() {
        this.activity.appSnackbar = null;
    }
}
