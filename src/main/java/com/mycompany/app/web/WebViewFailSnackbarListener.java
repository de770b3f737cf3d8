package com.mycompany.app.web;

import com.mycompany.app.view.MySnackbar;

// Snackbar listener for a failed download or save, or an invalid address: a message with no action.
class WebViewFailSnackbarListener implements MySnackbar.SnackbarListener {
    public final WebViewDownloadResultRunnable parent;

    public WebViewFailSnackbarListener(WebViewDownloadResultRunnable parent) {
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
