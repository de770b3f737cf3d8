/*
 * Adds the activity's fade view to the web body at full width and height, and skips the step when
 * either view is null.
 */
package com.mycompany.app.web;

class WebViewFadeAddTask implements Runnable
{
    public final WebViewActivity activity;

    public WebViewFadeAddTask(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void run()
    {
        if (activity.fadeView == null || activity.webBody == null) return;
        activity.webBody.addView(activity.fadeView, -1, -1);
    } // run() {...}
}
