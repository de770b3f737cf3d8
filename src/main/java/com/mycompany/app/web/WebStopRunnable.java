package com.mycompany.app.web;

/**
 * Closes the activity. WebPrefSaveFinisher posts it with a 1000 ms delay as a fallback while the
 * tab state is being saved.
 */
class WebStopRunnable implements Runnable {
    public final WebViewActivity activity;
    public WebStopRunnable(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        activity.closeActivity();
    }
}
