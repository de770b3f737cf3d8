package com.mycompany.app.web;

import com.mycompany.app.view.MySnackbar;

// Snackbar listener for a download of an invalid address: a message with no action.
class WebViewInvalidUrlSnackbarListener implements MySnackbar.SnackbarListener {
    public final WebViewDownloadResultRunnable parent;

    public WebViewInvalidUrlSnackbarListener(WebViewDownloadResultRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onMenuClick() {
    }

    @Override
    public void onHidden() {
    }

    @Override
    public void onAction() {
    }

    @Override
    public void onDismiss() {
        parent.activity.snackbar = null;
    }
}
