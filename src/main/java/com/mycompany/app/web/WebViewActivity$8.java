/*
 * Refresh task that updates the activity state, then its views; refreshPending is cleared only
 * after both refreshes have run.
 */
package com.mycompany.app.web;

class WebViewActivity$8 implements Runnable
{
    public final WebViewActivity activity;
    
    public WebViewActivity$8(final WebViewActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void run() {
        final int level = WebViewActivity.sLevel;
        this.activity.refreshState();
        this.activity.refreshViews();
        this.activity.refreshPending = false;
    }
}
