/*
 * Sets the activity's touchLocked flag back to false when the task is run.
 */
package com.mycompany.app.web;

class WebViewResetFlagTask implements Runnable
{
    public final WebViewActivity activity;

    public WebViewResetFlagTask(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void run()
    {
        activity.touchLocked = false;
    } // run() {...}
}
