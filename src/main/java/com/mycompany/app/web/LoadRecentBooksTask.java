/*
 * Reloads the recent-books cache for the quick search panel when needed, then posts
 * ShowQuickSearchTask to the web body. QuickSearchStartTask hands it to runInBackground. It stops
 * at the start, and again before posting, if the quick search was closed.
 */
package com.mycompany.app.web;

import com.mycompany.app.data.book.DataBookRecent;
import com.mycompany.app.db.book.DbBookRecent;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.pref.PrefZtri;

import java.util.ArrayList;

class LoadRecentBooksTask implements Runnable {

    private final WebViewActivity activity;

    public LoadRecentBooksTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.quickSearchOpen) return;

        if (activity.quickSearch != null) {
            activity.quickSearch.searchValue = MainUtil.getSearchValue(activity.quickSearch.searchSource);
        }

        // The shared DataBookRecent instance holds the cache, which counts only when the list is
        // non-null and non-empty.
        ArrayList bookList = DataBookRecent.getInstance(activity.context).items;
        boolean hasCache = bookList != null && bookList.size() > 0;

        // With a cache, it reloads only when recentMode is 2 and the cache is dirty. With no
        // cache, it needs DbBookRecent.isRecentEnabled() and either recentMode 2 or searchFlags
        // bit value 2. Example: an empty cache with recentMode 0 and searchFlags 3 gives 3 & 2 =
        // 2, so it reloads.
        boolean updateReq = (hasCache ? PrefZtri.recentMode == 2
                && DataBookRecent.getInstance(activity.context).dirty
                : DbBookRecent.isRecentEnabled() && (PrefZtri.recentMode == 2
                || (PrefWeb.searchFlags & 2) ==
                2));
        if (updateReq) {
            bookList = DbBookRecent.getItems(activity.context);
            DataBookRecent cache = DataBookRecent.getInstance(activity.context);
            cache.items = bookList;
            // Clearing dirty stops later runs from reloading until the cache is marked dirty
            // again.
            cache.dirty = false;
            if (activity.quickSearch != null) {
                activity.quickSearch.updateRecent();
            }
        }

        if (activity.quickSearchOpen && activity.webBody != null) {
            activity.webBody.post(new ShowQuickSearchTask(activity));
        }
    }
}
