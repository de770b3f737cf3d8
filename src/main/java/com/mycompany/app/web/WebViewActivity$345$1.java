package com.mycompany.app.web;

class WebViewActivity$345$1 implements Runnable
{
    public final WebViewActivity$345 owner;

    public WebViewActivity$345$1(WebViewActivity$345 owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        WebViewActivity activity = owner.activity;
        // Takes the pending book URL and clears the field before checking it, so the check gets
        // the local copy and a later run sees null.
        String url = activity.mBookUrl;
        activity.mBookUrl = null;
        WebViewActivity.checkBookUrl(activity, url);
    }
}
