/*
 * Pauses the web view and schedules WebResumeDelayTask on the main view to resume it after 1000
 * ms.
 */
package com.mycompany.app.web;

class WebResumeTask implements Runnable
{
    public final WebViewActivity activity;

    public WebResumeTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both views are checked before pausing, so the view is never paused without a resume also
        // being scheduled.
        if (this.activity.webView == null) {
            return;
        }
        if (this.activity.mainView == null) {
            return;
        }
        this.activity.webView.pauseView();
        this.activity.mainView.postDelayed(new WebResumeDelayTask(this), 1000L);
    }
}
