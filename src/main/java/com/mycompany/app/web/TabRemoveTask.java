/*
 * Starts tab removal by clearing the views in tabContainer, then posts TabRemoveAttachTask so
 * reattachment runs in a later pass of the main view's queue.
 */
package com.mycompany.app.web;

class TabRemoveTask implements Runnable
{
    final WebViewActivity activity;

    public TabRemoveTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        WebViewActivity.clearTabView(activity.tabContainer);
        if (activity.mainView == null)
        {
            return;
        }
        activity.mainView.post(new TabRemoveAttachTask(this));
    }
}
