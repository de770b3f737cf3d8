/*
 * Builds a grouped, sortable list of saved entries (id, path, time) for a list screen, taking them
 * from an in-memory cache, from a database table, or from cached search results. Each of the four
 * setters cancels any running ListTask and starts a new one, which copies the current search state
 * when it is built. In the background the task builds the child items, group headers, check arrays
 * and focus data. Its post step hands them to the listener in one config object. Grouping by host
 * happens only outside search and when the mode preference is 6, and non-search results are
 * written back to the cache.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookPop;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPop;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ListBookPop extends com.mycompany.app.list.ListTask {
    /**
     * Context passed to each task's background step to reach the cache singletons and the
     * database.
     */
    public Context context;
    public com.mycompany.app.list.ListTask.ListTaskListener listener;
    /**
     * The one task treated as current; onStart cancels it before a replacement is created, and the
     * task clears this field itself when it finishes or is cancelled.
     */
    public ListTask task;
    /**
     * Search state set by setPath and cleared by onRelease; a task copies both values in its
     * constructor, so later changes do not affect a task already running.
     */
    public boolean searchMode;
    public String searchQuery;

    /**
     * Appends a header for the group that has just ended. endPos is the list position just past
     * its last child, so endPos 7 with childCount 3 gives startPos 4. groupPos is the header's
     * index in groupList, and allChecked also holds when both counts are zero.
     */
    public static void addGroupItem(ListBookPop pop, ArrayList groupList, String key, int childCount, int checkedCount, int endPos) {
        if (groupList == null) {
            return;
        }
        MainItem.GroupItem group = new MainItem.GroupItem();
        group.groupPos = groupList.size();
        group.viewType = 0;
        group.title = key;
        group.childCount = childCount;
        group.startPos = endPos - childCount;
        group.checkCount = checkedCount;
        group.allChecked = checkedCount == childCount;
        groupList.add(group);
    }

    /**
     * Fills the temporary sort keys that the comparator and the grouping loop read. When
     * mBookPopMode is 6 the group key is the host, with a US-lowercased copy; when mBookPopStyle
     * is 0 the title key is the lowercased title. Empty values are kept as they are.
     */
    public static void updateSortKeys(MainItem.ChildItem child) {
        if (PrefList.mBookPopMode == 6) {
            child.sortGroup = child.host;
            child.sortGroupLower = child.sortGroup;
            if (!TextUtils.isEmpty(child.sortGroupLower)) {
                child.sortGroupLower = child.sortGroupLower.toLowerCase(Locale.US);
            }
        }
        if (PrefList.mBookPopStyle == 0 && !TextUtils.isEmpty(child.title)) {
            child.sortTitle = child.title.toLowerCase(Locale.US);
        }
    }

    @Override
    public final void onStart() {
        // Setting the flag lets the old task stop at its next cancellation check, and dropping the
        // reference keeps its results from counting as current.
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    @Override
    public final boolean isAlbum() {
        return true;
    }

    @Override
    public final void setOptions(boolean queryText, boolean clickUrl, boolean imageOption) {
        onStart();
        // The item id -1 and a null path mean there is no target item and nothing to focus.
        task = new ListTask(this, -1, null);
        task.execute(context);
    }

    @Override
    public final void setPath(String path) {
        onStart();
        // Search mode stays on after this call, so later setters also run as searches until
        // onRelease clears it.
        searchMode = true;
        searchQuery = path;
        task = new ListTask(this, -1, null);
        task.execute(context);
    }

    @Override
    public final void setItemId(long id, boolean passive) {
        onStart();
        task = new ListTask(this, id, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean passive, boolean isHost) {
        onStart();
        task = new ListTask(this, -1, path);
        task.execute(context);
    }

    @Override
    public final void onRelease() {
        searchMode = false;
        searchQuery = null;
    }

    public static class ListTask extends MyAsyncTask {
        /**
         * Weak reference, so a pending task does not keep the list owner alive; each step returns
         * early once the owner is gone.
         */
        public final WeakReference<ListBookPop> popRef;
        public long targetId;
        public String targetPath;
        public MainItem.ChildItem targetItem;
        public boolean isSearch;
        public String searchText;
        public boolean checkable;
        public boolean loaded;

        public ArrayList<MainItem.GroupItem> groupItems;
        public ArrayList<MainItem.ChildItem> childItems;
        public ArrayList<Long> itemIds;
        /**
         * Per-group checked state and checked counts, indexed by each group's groupPos and filled
         * only when the adapter is in select mode.
         */
        public boolean[] groupChecks;
        public int[] groupCounts;
        /**
         * Per-item checked flags, indexed by list position.
         */
        public boolean[] checkedFlags;
        public int checkedCount;
        public boolean focusPending;
        /**
         * Distinct groupPos values of highlighted children, in order of first appearance;
         * firstFocusPos is the list position of the first highlighted child, or -1.
         */
        public ArrayList<Integer> focusGroups;
        public int lastFocusGroup = -1;
        public int firstFocusPos = -1;

        public ListTask(ListBookPop pop, long id, String path) {
            popRef = new WeakReference<>(pop);
            ListBookPop listPop = popRef.get();
            if (listPop == null) {
                return;
            }

            targetId = id;
            targetPath = path;
            isSearch = listPop.searchMode;
            searchText = listPop.searchQuery;

            if (listPop.listener != null) {
                // Runs on the caller's thread before execute, so the listener hears of the change
                // before any background work starts.
                listPop.listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            // Set first so onCancelled can tell that the background step was entered, even if it
            // returned early.
            loaded = true;
            if (popRef == null) {
                return;
            }
            ListBookPop listPop = popRef.get();
            if (listPop == null) {
                return;
            }
            Context context = listPop.context;
            if (cancelled) {
                return;
            }

            // Only the first child whose path matches targetPath, ignoring case, is highlighted,
            // because the flag is cleared on that match.
            focusPending = !TextUtils.isEmpty(targetPath);
            List<Long> checkIds = null;
            MainListAdapter adapter = null;
            boolean useSearch = false;
            if (isSearch) {
                // A search with empty text reads no source and produces an empty list.
                useSearch = !TextUtils.isEmpty(searchText);
            } else if (listPop.listener != null) {
                adapter = listPop.listener.getAdapter();
                if (adapter != null && adapter.selectMode) {
                    checkable = true;
                    checkIds = adapter.getCheckedIds();
                }
            }

            childItems = new ArrayList<>();
            List<MainItem.ChildItem> viewList = null;
            if (isSearch) {
                if (useSearch) {
                    viewList = DataBookSearch.getInstance(context).items;
                }
            } else {
                viewList = DataBookPop.getInstance(context).items;
            }
            if (viewList != null && !viewList.isEmpty()) {
                // Iterates over a copy of the cached list, but the child objects are shared, so
                // the flag changes below also reach the cached items.
                viewList = new ArrayList<>(viewList);
                int keyLen = checkIds == null ? 0 : checkIds.size();
                int checkCount = 0;
                for (MainItem.ChildItem child : viewList) {
                    if (cancelled) {
                        return;
                    }
                    // Once every checked id has been matched, the remaining children skip the
                    // contains lookup and are simply unchecked.
                    if (checkCount < keyLen) {
                        if (child.isChecked = checkIds.contains(child.id)) {
                            checkCount++;
                        }
                    } else {
                        child.isChecked = false;
                    }
                    child.isHighlight = false;
                    if (focusPending && targetPath.equalsIgnoreCase(child.path)) {
                        focusPending = false;
                        child.isHighlight = true;
                    }
                    if (!isSearch) {
                        updateSortKeys(child);
                    }
                    childItems.add(child);
                }
            }
            if (cancelled) {
                return;
            }

            // Nothing cached, so load the list from the database
            if (!isSearch && childItems.isEmpty()) {
                Cursor cursor = null;
                try {
                    DbBookPop pop = DbBookPop.getInstance(context);
                    cursor = DbUtil.query(pop.getWritableDatabase(), "DbBookPop_table", null, null, null, null);
                    // Rows with an empty path are skipped. Each child takes its path as its title
                    // and gets the host used for grouping.
                    if (cursor != null && cursor.moveToFirst()) {
                        int iId = cursor.getColumnIndex("_id");
                        int iUrl = cursor.getColumnIndex("_path");
                        int iTime = cursor.getColumnIndex("_time");
                        do {
                            String path = cursor.getString(iUrl);
                            if (TextUtils.isEmpty(path)) {
                                continue;
                            }
                            MainItem.ChildItem child = new MainItem.ChildItem();
                            child.id = cursor.getLong(iId);
                            child.path = path;
                            child.title = child.path;
                            child.time = cursor.getLong(iTime);
                            child.itemType = 0;
                            child.color = -460552;
                            child.iconRes = R.drawable.outline_public_black_24;
                            child.host = MainUtil.getHost(child.path, false);
                            if (focusPending && targetPath.equalsIgnoreCase(child.path)) {
                                focusPending = false;
                                child.isHighlight = true;
                            }
                            updateSortKeys(child);
                            childItems.add(child);
                        } while (!cancelled && cursor.moveToNext());
                    }
                } catch (Exception e) {
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (cancelled) {
                    return;
                }
            }

            groupItems = new ArrayList<>();
            itemIds = new ArrayList<>();
            // Grouping by key applies only outside search and with group sort type 6. The
            // first group is an unnamed header at index 0.
            boolean sortMode = !isSearch && PrefList.mBookPopMode == 6;
            if (sortMode) {
                MainItem.GroupItem group = new MainItem.GroupItem();
                group.viewType = 0;
                groupItems.add(group);
            }

            // Keeps children whose US-lowercased title contains searchText exactly as given;
            // children with an empty title are dropped.
            if (useSearch && !childItems.isEmpty()) {
                ArrayList<MainItem.ChildItem> childList = new ArrayList<>();
                for (MainItem.ChildItem child : childItems) {
                    if (cancelled) {
                        return;
                    }
                    if (TextUtils.isEmpty(child.title)) {
                        continue;
                    }
                    String findText = child.title.toLowerCase(Locale.US);
                    if (findText.contains(searchText)) {
                        childList.add(child);
                    }
                }
                childItems = childList;
            }

            if (!childItems.isEmpty()) {
                if (!isSearch) {
                    // Search results are not sorted and keep the order of the cached search list.
                    Comparator comp = MainUtil.getComparator(PrefList.mBookPopMode, PrefList.mBookPopStyle, PrefList.mBookPopOption);
                    try {
                        Collections.sort(childItems, comp);
                    } catch (Exception e) {
                    }
                }
                if (checkable) {
                    checkedFlags = new boolean[childItems.size()];
                }
                int itemPos = 0;
                int childPos = 0;
                int groupPos = 0;
                int checkTemp = 0;
                String nameTemp = null;
                for (MainItem.ChildItem child : childItems) {
                    if (cancelled) {
                        return;
                    }
                    if(child == null) {
                        continue;
                    }

                    itemIds.add(child.id);
                    // The children are already sorted, so each run of equal sortGroup values
                    // becomes one group. For example, keys a,a,b give a group of two closed at
                    // itemPos 2, then a group of one closed after the loop.
                    if (sortMode) {
                        // A new sort key closes the current group
                        if (!TextUtils.isEmpty(nameTemp) && !nameTemp.equals(child.sortGroup)) {
                            addGroupItem(listPop, groupItems, nameTemp, groupPos, checkTemp, itemPos);
                            childPos = 0;
                            groupPos = 0;
                            checkTemp = 0;
                        }
                        nameTemp = child.sortGroup;
                        groupPos++;
                        // The header at index 0 means the first named group gets index 1, which
                        // matches the groupPos addGroupItem assigns when that group is closed.
                        child.groupPos = groupItems == null ? 0 : groupItems.size();
                    } else {
                        child.groupPos = 0;
                    }
                    child.childPos = childPos;
                    child.listPos = itemPos;
                    if (child.id == targetId) {
                        targetItem = child;
                    }
                    if (child.isChecked && checkedFlags != null && itemPos < checkedFlags.length) {
                        checkedFlags[itemPos] = true;
                        checkedCount++;
                        checkTemp++;
                    }
                    if (child.isHighlight) {
                        if (lastFocusGroup != child.groupPos) {
                            lastFocusGroup = child.groupPos;
                            if (focusGroups == null) {
                                focusGroups = new ArrayList<>();
                            }
                            if (!focusGroups.contains(child.groupPos)) {
                                focusGroups.add(child.groupPos);
                            }
                        }
                        if (firstFocusPos == -1) {
                            firstFocusPos = child.listPos;
                        }
                    }
                    childPos++;
                    itemPos++;
                    // The sort keys are only needed for sorting and for the group key, which
                    // nameTemp has already copied, so they are cleared after use.
                    child.sortTitle = null;
                    child.sortDetail = null;
                    child.sortGroup = null;
                    child.sortGroupLower = null;
                }
                if (!TextUtils.isEmpty(nameTemp)) {
                    addGroupItem(listPop, groupItems, nameTemp, groupPos, checkTemp, itemPos);
                }
            }

            // Without grouping, all children go into a single group, which is also added when the
            // list is empty.
            if (!sortMode) {
                MainItem.GroupItem group = new MainItem.GroupItem();
                group.viewType = 0;
                group.childCount = childItems.size();
                group.checkCount = checkedCount;
                group.allChecked = group.checkCount == group.childCount;
                groupItems.add(group);
            }

            if (checkable && !groupItems.isEmpty()) {
                groupChecks = new boolean[groupItems.size()];
                groupCounts = new int[groupItems.size()];
                for (MainItem.GroupItem group : groupItems) {
                    if (cancelled) {
                        return;
                    }
                    // Relies on each header's groupPos matching its index in groupItems, which
                    // holds for the headers built above.
                    groupChecks[group.groupPos] = group.allChecked;
                    groupCounts[group.groupPos] = group.checkCount;
                }
            }

            // Stores the sorted, numbered list and its ids in the cache, so the next non-search
            // run reads from the cache instead of the database.
            if (!isSearch) {
                DataBookList dataList = DataBookPop.getInstance(context);
                dataList.items = childItems;
                dataList.keys = itemIds;
            }
        }

        @Override
        public final void onCancelled() {
            if (popRef == null) {
                return;
            }
            ListBookPop listPop = popRef.get();
            if (listPop == null) {
                return;
            }
            // Clears the owner's reference only if no newer task has replaced this one.
            if (listPop.task == this) {
                listPop.task = null;
            }
            // The listener is told only if the background step was entered, and all result lists
            // are released afterwards.
            if (loaded) {
                if (listPop.listener != null) {
                    listPop.listener.onListStart();
                }
            }
            targetPath = null;
            targetItem = null;
            groupItems = null;
            childItems = null;
            itemIds = null;
            groupChecks = null;
            groupCounts = null;
            checkedFlags = null;
            focusGroups = null;
        }

        @Override
        public final void onPostExecute() {
            if (popRef == null) {
                return;
            }
            ListBookPop listPop = popRef.get();
            if (listPop == null) {
                return;
            }
            // Cleared before the cancel check, when still current, so the owner never holds a finished task.
            if (listPop.task == this) {
                listPop.task = null;
            }
            if (cancelled) {
                return;
            }
            if (listPop.listener != null) {
                // Maps the results onto config fields: the group check arrays go to checkedFlags
                // and positions, the per-item flags to hiddenFlags, the focus groups to children,
                // the first focus position to depth, and the target child to parent.
                com.mycompany.app.list.ListTask.ListTaskConfig config = new com.mycompany.app.list.ListTask.ListTaskConfig();
                config.items = groupItems;
                config.selected = childItems;
                config.checkedFlags = groupChecks;
                config.positions = groupCounts;
                config.hiddenFlags = checkedFlags;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = focusGroups;
                config.depth = firstFocusPos;
                config.parent = targetItem;
                config.isEdit = checkable;
                config.keyword = searchText;
                listPop.listener.onConfig(config);
            }
            // Drops this task's own references to the results once they have been passed on.
            targetPath = null;
            targetItem = null;
            groupItems = null;
            childItems = null;
            itemIds = null;
            groupChecks = null;
            groupCounts = null;
            checkedFlags = null;
            focusGroups = null;
        }
    }
}
