package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;

// Starts the failed download of the retry snackbar again by its id, as the download list does.
class WebViewRetryRunnable implements Runnable {
    public final WebViewRetrySnackbarListener parent;

    public WebViewRetryRunnable(WebViewRetrySnackbarListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        MainApp app = MainApp.getApp(parent.parent.activity.context);
        if (app != null) {
            app.restartDown(parent.parent.activity.snackDownId);
        }
    }
}
