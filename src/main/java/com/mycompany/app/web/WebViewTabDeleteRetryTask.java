/*
 * Closes the tab delete dialog through the activity. The task is posted to the main view when a
 * tab delete finds nothing to close.
 */
package com.mycompany.app.web;

class WebViewTabDeleteRetryTask implements Runnable
{
    public final WebViewTabDeleteListener owner;

    public WebViewTabDeleteRetryTask(final WebViewTabDeleteListener ctx)
    {
        owner = ctx;
    }

    @Override
    public final void run()
    {
        owner.activity.closeTabDeleteDialog();
    }
}
