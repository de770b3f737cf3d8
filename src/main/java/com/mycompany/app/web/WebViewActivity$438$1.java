/*
 * Consumes the activity's pending app list once, handing it with the activity's web view to
 * WebClean.applyRule.
 */
package com.mycompany.app.web;

class WebViewActivity$438$1 implements Runnable
{
    public final WebViewActivity$438 owner;

    public WebViewActivity$438$1(WebViewActivity$438 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        WebViewActivity activity = owner.activity;
        String appList = activity.pendingAppList;
        // The field is cleared before the call, so a later run gets null unless a new list is
        // stored first.
        activity.pendingAppList = null;
        WebClean.applyRule(activity.webView, appList);
    }
}
