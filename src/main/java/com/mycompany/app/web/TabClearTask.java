/*
 * Last step of tab removal: reloads the tab view with a TabClearListener, then clears
 * activity.isTabRemoving.
 */
package com.mycompany.app.web;

class TabClearTask implements Runnable
{
    final WebViewActivity activity;

    public TabClearTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.reloadTabView(new TabClearListener(this));
        activity.isTabRemoving = false;
    }
}
