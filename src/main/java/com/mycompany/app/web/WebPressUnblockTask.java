/*
 * Clears the activity's pressBlocked flag so presses are handled again once this posted task runs.
 */
package com.mycompany.app.web;

class WebPressUnblockTask implements Runnable
{
    public final WebViewActivity activity;

    public WebPressUnblockTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.pressBlocked = false;
    }
}
