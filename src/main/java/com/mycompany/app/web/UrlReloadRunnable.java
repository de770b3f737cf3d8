/*
 * Reloads the activity's pageUrl with its pageExtra through webView.loadPage, passing true; does
 * nothing once the webView is null.
 */
package com.mycompany.app.web;

class UrlReloadRunnable implements Runnable
{
    private final WebViewActivity activity;

    UrlReloadRunnable(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if(this.activity.webView != null)
        {
            this.activity.webView.loadPage(this.activity.pageUrl, this.activity.pageExtra, true);
        }
    }
}
