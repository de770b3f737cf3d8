/*
 * While a selection view is shown, cancels the web view's touch again; with no selection it does
 * nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class FrameUpdateRunnable implements Runnable
{
    public final WebViewActivity activity;

    public FrameUpdateRunnable(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (activity.selectView == null) return;
        MainUtil.cancelTouch(activity.webView);
    }
}
