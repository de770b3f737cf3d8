/*
 * Ends a search run by clearing activity.isSearching and turning busy mode off on the quick-search
 * bar; the bar step is skipped when activity.quickSearch is null.
 */
package com.mycompany.app.web;

import com.mycompany.app.quick.QuickSearch;

class SearchBusyResetTask implements Runnable
{
    private final WebViewActivity.SearchTask outer;

    public SearchBusyResetTask(WebViewActivity.SearchTask outer)
    {
        this.outer = outer;
    }

    @Override
    public void run()
    {
        outer.activity.isSearching = false;
        QuickSearch search = outer.activity.quickSearch;
        if (search != null)
        {
            search.setBusyMode(false);
        }
    }
}
