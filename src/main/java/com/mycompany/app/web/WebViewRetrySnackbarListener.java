/*
 * Listens to the failed-download snackbar; only its action does work, by queuing
 * WebViewRetryRunnable.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MySnackbar;

// Snackbar listener for a failed download that can be retried.
class WebViewRetrySnackbarListener implements MySnackbar.SnackbarListener {
    public final WebViewDownloadResultRunnable parent;

    public WebViewRetrySnackbarListener(WebViewDownloadResultRunnable parent) {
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
        // An id of -1 is treated as no download, so the action is ignored.
        if (parent.activity.snackDownId == -1) {
            return;
        }

        parent.activity.runTask(new WebViewRetryRunnable(this));
    }

    @Override
    public void onDismiss() {
        // Releases the activity's snackbar reference once it is dismissed.
        parent.activity.snackbar = null;
    }
}
