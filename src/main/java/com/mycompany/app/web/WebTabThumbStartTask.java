/*
 * Starts the thumbnail pipeline by running WebTabThumbCaptureTask through runTask. thumbView and
 * thumbItem must already be set on the activity.
 */
package com.mycompany.app.web;

class WebTabThumbStartTask implements Runnable
{
    public final WebViewActivity activity;

    public WebTabThumbStartTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final WebTabThumbCaptureTask captureTask =
                new WebTabThumbCaptureTask(this);
        this.activity.runTask(captureTask);
    }
}
