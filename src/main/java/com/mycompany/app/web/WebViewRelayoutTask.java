/*
 * Continues the activity's refresh when run; WebTextZoomTask posts it after changing the text
 * zoom.
 */
package com.mycompany.app.web;

class WebViewRelayoutTask implements Runnable
{
    public final WebViewActivity activity;

    public WebViewRelayoutTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.continueRefresh();
    }
}
