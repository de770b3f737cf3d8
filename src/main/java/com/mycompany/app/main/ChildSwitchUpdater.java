/*
 * Sets the enabled flag of every child in group pendingGroup to pendingRefresh. Each change is
 * written to the DbBookUser database and mirrored into the cached DataBookUser item with the same
 * id. When at least one child changed, it also inserts a "sb_user_filter_path" entry through
 * DbBookFilter and puts it into the DataBookFilter cache. It then posts follow-up work to
 * expandView. If something changed, SwitchViewUpdater updates the visible switches. If nothing
 * changed, ListRefreshRunnable only hides the cover. Both steps are skipped when expandView is
 * null.
 */
package com.mycompany.app.main;

import android.content.Context;

import com.mycompany.app.data.book.DataBookFilter;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookUser;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.db.book.DbBookUser;

import java.util.List;

class ChildSwitchUpdater implements Runnable {
    public final MainListView listView;

    public ChildSwitchUpdater(MainListView listView) {
        this.listView = listView;
    }

    @Override
    public final void run() {
        MainListView v = listView;
        boolean update = false;
        if (v.listAdapter != null) {
            List<MainItem.ChildItem> list = v.listAdapter.getChildList(v.pendingGroup);
            if (list != null && !list.isEmpty()) {
                boolean pendingRefresh = v.pendingRefresh;
                Context context = v.context;
                for (MainItem.ChildItem item : list) {
                    // Children that already hold the target state are skipped, so update stays
                    // false when the whole group already matches. For example, if three children
                    // are all true and pendingRefresh is true, no database writes happen.
                    if (item.enabled == pendingRefresh) continue;
                    item.enabled = pendingRefresh;
                    DbBookUser.setEnabled(context, item.id, pendingRefresh);
                    DataBookList bookList = DataBookUser.getInstance(context);
                    MainItem.ChildItem saved = bookList.getItem(item.id);
                    // The cached item may be missing. In that case only the database and the
                    // adapter item change.
                    if (saved != null) {
                        saved.enabled = item.enabled;
                    }
                    update = true;
                }
                // The filter entry is inserted at most once per run, however many children
                // changed.
                if (update) {
                    MainItem.ChildItem item =
                            DbBookFilter.insertItem(context, "sb_user_filter_path", "sb_user_filter_path");
                    DataBookFilter.getInstance(context).putItem(item);
                }
            }
        }
        if (!update) {
            if (v.expandView == null) return;
            v.expandView.post(new ListRefreshRunnable(this));
            return;
        }
        if (v.expandView == null) return;
        v.expandView.post(new SwitchViewUpdater(this));
    }
}
