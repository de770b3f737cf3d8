/*
 * Builds a filterable list of tab rows, normal or secret, in one root group. A new ListTask copies
 * the owner's reload flag, secret mode and filter text when it is created, and each setter cancels
 * the previous task through onStart before starting another. On reload the task reads the tab
 * table and orders the rows into the chain that links each row's uid to the next row's pid. It
 * caches that chain in DataBookSearch. It then filters the cache by title or host and marks the
 * row at the stored index, and onPostExecute hands the group and matches to the listener.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListBookTab extends com.mycompany.app.list.ListTask
{
    /**************************************************************************************************/

    public Context context;
    public ListTaskListener listener;
    public ListTask task;
    /**
     * Text the next task filters by; set by setPath and cleared by onRelease.
     */
    public String filterText;
    public boolean secret;
    /**
     * Set to make the next load re-read the tab table instead of reusing the cached DataBookSearch
     * lists.
     */
    public boolean reloadRequested;

    /**************************************************************************************************/

    public static MainItem.ChildItem findItemByPid(ArrayList<MainItem.ChildItem> list, long pid) {
        // Returns the first non-null item whose pid equals pid, or null; the list must not be
        // null, and an empty list returns null at once.
        if (list.isEmpty()) return null;
        for (MainItem.ChildItem item : list) {
            if (item != null && item.pid == pid) return item;
        }
        return null;
    }

    @Override
    public final void onStart() {
        if (task != null) task.cancelled = true;
        task = null;
    }

    @Override
    public final boolean isAlbum() {
        return true;
    }
    @Override
    public final void setOptions(boolean isEdit, boolean isSort, boolean isGroup) {
        onStart();
        task = new ListTask(this);
        task.execute(context);
    }
    @Override
    public final void setPath(String filterText) {
        onStart();
        // Stored before the task is built, because the constructor copies filterText into its own
        // field.
        this.filterText = filterText;
        task = new ListTask(this);
        task.execute(context);
    }
    @Override
    public final void setItemId(long itemId, boolean showClose) {
        onStart();
        task = new ListTask(this);
        task.execute(context);
    }
    @Override
    public final void setFolder(String nameOrUrl, boolean isFolder, boolean isForce) {
        onStart();
        task = new ListTask(this);
        task.execute(context);
    }
    @Override
    public final void onRelease() {
        filterText = null;
    }
    public final void onRefresh() {
        // Only tasks created after this see the new value; a running task keeps the secret mode it
        // copied.
        secret = true;
    }

    /**************************************************************************************************/

    public static class ListTask extends MyAsyncTask {
        public final WeakReference<ListBookTab> tabRef;

        public boolean started;
        /**
         * reload, secret and filter are copied from the owner at construction, so later changes to
         * the owner do not affect this run.
         */
        public boolean reload;
        public boolean secret;
        public String filter;

        public ArrayList<MainItem.GroupItem> groups;
        public ArrayList<MainItem.ChildItem> items;
        public ArrayList<Long> itemIds;
        public MainItem.ChildItem selectedItem;

        /**************************************************************************************************/

        public ListTask(ListBookTab tab) {
            tabRef = new WeakReference<>(tab);
            ListBookTab listBookTab = tabRef.get();
            if (listBookTab == null) return;
            // Reading and clearing the flag together means a reload request is taken up by exactly
            // one task.
            reload = listBookTab.reloadRequested;
            listBookTab.reloadRequested = false;
            secret = listBookTab.secret;
            filter = listBookTab.filterText;
            ListTaskListener listener = listBookTab.listener;
            if (listener != null) listener.onListChanged();
        }

        /**************************************************************************************************/

        @Override
        public final void doInBackground() {
            started = true;
            if (tabRef == null) return;
            ListBookTab listBookTab = tabRef.get();
            if (listBookTab == null) return;
            final Context context = listBookTab.context;
            if (cancelled) return;

            if (reload) {
                ArrayList<MainItem.ChildItem> tempItems = null;
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = DbBookTab.getInstance(context).getWritableDatabase();
                    // Only rows whose _secret column matches the current mode are read, passed as
                    // the string "1" or "0".
                    cursor = DbUtil.query(db, "DbBookTab3_table", null, "_secret=?", new String[]{secret ? "1" : "0"}, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        tempItems = new ArrayList<>();
                        final int idIdx = cursor.getColumnIndex("_id");
                        final int uidIdx = cursor.getColumnIndex("_uid");
                        final int pidIdx = cursor.getColumnIndex("_pid");
                        final int pathIdx = cursor.getColumnIndex("_path");
                        final int titleIdx = cursor.getColumnIndex("_title");
                        do {
                            String path = cursor.getString(pathIdx);
                            // Rows with an empty path are skipped; a swallowed query error leaves
                            // tempItems holding the rows read so far, or null.
                            if (!TextUtils.isEmpty(path)) {
                                MainItem.ChildItem data = new MainItem.ChildItem();
                                data.id = cursor.getLong(idIdx);
                                data.uid = cursor.getLong(uidIdx);
                                data.pid = cursor.getLong(pidIdx);
                                data.path = path;
                                data.title = cursor.getString(titleIdx);
                                data.iconType = 11;
                                data.color = -460552;
                                data.host = MainUtil.getHost(path, false);
                                // The bundled shortcut page gets the home icon, and every other
                                // path gets the public icon.
                                if ("file:///android_asset/shortcut.html".equals(path)) {
                                    data.iconRes = R.drawable.outline_home_black_24;
                                } else {
                                    data.iconRes = R.drawable.outline_public_black_24;
                                }
                                tempItems.add(data);
                            }
                        } while (!cancelled && cursor.moveToNext());
                    }
                } catch (Exception ignored) {
                } finally {
                    if (cursor != null) cursor.close();
                }
                if (cancelled) return;

                // 탭 순서대로 정렬 (uid → 다음 탭의 pid)
                ArrayList<Long> tempKeys = null;
                ArrayList<MainItem.ChildItem> orderedItems = null;
                if (tempItems != null && !tempItems.isEmpty()) {
                    // The chain starts at the item whose pid is -1; without one nothing is
                    // ordered, and the cache below is set to null.
                    MainItem.ChildItem root = findItemByPid(tempItems, -1L);
                    if (root != null) {
                        tempKeys = new ArrayList<>();
                        orderedItems = new ArrayList<>();
                        // Removing each linked item from tempItems stops later searches from
                        // finding it again, so the loop ends even if uids and pids form a cycle,
                        // after at most as many steps as rows read.
                        tempItems.remove(root);
                        orderedItems.add(root);
                        tempKeys.add(root.id);
                        root.orderIndex = 0;
                        int depth = 0;
                        while (true) {
                            ++depth;
                            // Example: A(uid 5, pid -1), B(uid 9, pid 5) and C(uid 2, pid 9) give
                            // A, B, C with orderIndex 0, 1, 2; rows that cannot be reached from
                            // the root are left out of orderedItems.
                            root = findItemByPid(tempItems, root.uid);
                            if (root == null) break;
                            tempItems.remove(root);
                            orderedItems.add(root);
                            tempKeys.add(root.id);
                            root.orderIndex = depth;
                        }
                    }
                }
                DataBookSearch dataSearch = DataBookSearch.getInstance(context);
                // The cache is replaced only on reload; a cancelled run returns before reaching
                // here and leaves the previous cache in place.
                dataSearch.items = orderedItems;
                dataSearch.keys = tempKeys;
            }

            // Without filter text no source is read, so items stays empty and the result holds
            // only an empty root group.
            final List<MainItem.ChildItem> sourceItems = TextUtils.isEmpty(filter)
                    ? null : DataBookSearch.getInstance(context).items;
            groups = new ArrayList<>();
            items = new ArrayList<>();
            itemIds = new ArrayList<>();

            if (!TextUtils.isEmpty(filter) && sourceItems != null && !sourceItems.isEmpty()) {
                ArrayList<MainItem.ChildItem> filteredItems = new ArrayList<>();
                for (MainItem.ChildItem item : sourceItems) {
                    if (cancelled) return;
                    // An item with an empty title is skipped before its host is checked, so it
                    // cannot match by host.
                    if (TextUtils.isEmpty(item.title)) continue;
                    // Only the title and host are lowercased; filter is compared as given.
                    if (item.title.toLowerCase(Locale.US).contains(filter)) {
                        filteredItems.add(item);
                        continue;
                    }
                    if (TextUtils.isEmpty(item.host)) continue;
                    if (item.host.toLowerCase(Locale.US).contains(filter)) {
                        filteredItems.add(item);
                    }
                }
                // The filtered list holds the same ChildItem objects as the cache, so the
                // positions written below also change the cached items.
                items = filteredItems;
            }

            if (!items.isEmpty()) {
                // The stored index is a position in the ordered chain, kept separately for each
                // mode; the item whose orderIndex equals it becomes the selected one.
                int targetLevel = secret ? PrefSync.mSecretIndex : PrefSync.mNormalIndex;
                int index = 0, row = 0;
                for (MainItem.ChildItem item : items) {
                    if (cancelled) return;
                    if (item == null) continue;
                    itemIds.add(item.id);
                    item.groupPos = 0;
                    item.childPos = index;
                    item.listPos = row;
                    if (item.orderIndex == targetLevel) {
                        selectedItem = item;
                    }
                    // index and row advance together, so childPos equals listPos for every item.
                    index++; row++;
                    item.cacheIcon = null;
                    item.cacheImage = null;
                    item.cacheView = null;
                    item.cacheTag = null;
                }
            }

            MainItem.GroupItem group;
            group = new MainItem.GroupItem();
            group.groupId = 0;
            group.childCount = items.size();
            // Tabs carry no check state in this list, so the group reports no checks.
            group.checkCount = 0;
            group.allChecked = false;
            groups.add(group);
        }

        @Override
        public final void onCancelled() {
            if (tabRef == null) return;
            ListBookTab listBookTab = tabRef.get();
            if (listBookTab == null) return;
            // Cleared only if the owner still points at this task, which leaves a newer task in
            // place.
            if (listBookTab.task == this) listBookTab.task = null;
            if (started) {
                ListTaskListener listener = listBookTab.listener;
                if (listener != null) listener.onListStart();
            }
            selectedItem = null;
            groups = null;
            items = null;
            itemIds = null;
        }

        @Override
        public final void onPostExecute() {
            if (tabRef == null) return;
            ListBookTab listBookTab = tabRef.get();
            if (listBookTab == null) return;
            listBookTab.task = null;
            if (cancelled) return;
            ListTaskListener listener = listBookTab.listener;
            if (listener != null) {
                // Sends the root group, the matching items, the filter as keyword and the row at
                // the stored index; the check arrays stay null and depth stays -1 because nothing
                // is highlighted.
                ListTaskConfig config = new ListTaskConfig();
                config.items = groups;
                config.selected = items;
                config.checkedFlags = null;
                config.positions = null;
                config.hiddenFlags = null;
                config.count = 0;
                config.sortOrder = -1;
                config.children = null;
                config.depth = -1;
                config.parent = selectedItem;
                config.isEdit = false;
                config.keyword = filter;
                listener.onConfig(config);
            }
            // References are dropped once the listener has been handed them.
            selectedItem = null;
            groups = null;
            items = null;
            itemIds = null;
        }
    }
}
