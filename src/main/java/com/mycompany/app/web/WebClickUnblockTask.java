/*
 * Clears the activity's clickBlocked flag so clicks are accepted again once this posted task runs.
 */
package com.mycompany.app.web;

class WebClickUnblockTask implements Runnable
{
    public final WebViewActivity activity;

    public WebClickUnblockTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.clickBlocked = false;
    }
}
