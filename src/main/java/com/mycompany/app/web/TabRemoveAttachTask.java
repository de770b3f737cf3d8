/*
 * Middle step of tab removal: reattaches the tab views in tabContainer after TabRemoveTask cleared
 * them, then posts TabClearTask.
 */
package com.mycompany.app.web;

class TabRemoveAttachTask implements Runnable
{
    private final TabRemoveTask outer;

    public TabRemoveAttachTask(TabRemoveTask outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        WebViewActivity.attachTabView(outer.activity.tabContainer);
        if (outer.activity.mainView == null)
        {
            return;
        }
        outer.activity.mainView.post(new TabClearTask(outer.activity));
    }
}
