/*
 * Completion callback for TabClearTask's tab view reload. It calls updateTabView with mode 1 when
 * activity.removeFlag is set and mode 2 otherwise, then refreshes the tab state.
 */
package com.mycompany.app.web;

class TabClearListener implements WebViewActivity.TabViewListener
{
    private final TabClearTask outer;

    public TabClearListener(TabClearTask outer)
    {
        this.outer = outer;
    }

    @Override
    public void onComplete()
    {
        if (outer.activity.removeFlag)
        {
            outer.activity.updateTabView(1, false);
        }
        else
        {
            outer.activity.updateTabView(2, false);
        }
        outer.activity.updateTabState();
    }
}
