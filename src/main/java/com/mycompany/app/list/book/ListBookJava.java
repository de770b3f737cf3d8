/*
 * Builds the list of saved book entries for display, either all entries or the ones matching a
 * search word, and hands the result to a listener. Each public entry point cancels any running
 * task through onStart, then starts a new ListTask that carries a target id or a path query. The
 * task reads items from the cached DataBookJava or DataBookSearch list, and in normal mode falls
 * back to the DbBookJava_table database when the cache is empty. It restores the adapter's checked
 * state, marks the row matching the query, then sorts and groups the items. onPostExecute packs
 * the result into a ListTaskConfig for the listener, and in normal mode the built list is also
 * written back to the DataBookJava cache.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookJava;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookJava;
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

public class ListBookJava extends com.mycompany.app.list.ListTask {
    /**
     * Passed to the DataBook singletons and the database helper, so it must be set before any
     * setter starts a task.
     */
    public Context context;
    /**
     * Called with onListChanged when a task is built, onListStart when a task that already ran is
     * cancelled, and onConfig with the finished result.
     */
    public ListTaskListener listener;
    /**
     * Read once by the ListTask constructor, so a change made while a task runs takes effect only
     * on the next task; setPath sets both fields and onRelease clears them.
     */
    public boolean isSearching;
    public String searchWord;
    /**
     * The running task; onStart cancels it, and a finishing task clears this only if it is still
     * the current one, so a stale task never drops a newer one.
     */
    public ListTask task;

    // Appends a group header that covers the children ending at endPosition.
    public static void addGroup(ListBookJava listBook, ArrayList<MainItem.GroupItem> list, String title,
                                int childCount, int checkCount, int endPosition) {
        if (list == null) {
            return;
        }
        MainItem.GroupItem item = new MainItem.GroupItem();
        // groupPos is the header's index in the list, which matches the groupPos given to its
        // children during grouping.
        item.groupPos = list.size();
        item.viewType = 0;
        item.title = title;
        item.childCount = childCount;
        // The group covers the childCount positions just before endPosition, e.g. endPosition 7
        // with childCount 3 gives startPos 4, covering positions 4 to 6.
        item.startPos = endPosition - childCount;
        item.checkCount = checkCount;
        item.allChecked = checkCount == childCount;
        list.add(item);
    }

    // Fills the keys used by the comparator for the current sort preferences.
    public static void prepareSortKeys(MainItem.ChildItem item) {
        // Sort type 6 groups by title, so the title becomes the group key with a lower-cased copy
        // for comparison; a null or empty title is copied unchanged.
        if (PrefList.mBookJavaMode == 6) {
            String title = item.title;
            item.sortKey = title;
            item.sortKeyLower = title;
            if (!TextUtils.isEmpty(title)) {
                item.sortKeyLower = item.sortKeyLower.toLowerCase(Locale.US);
            }
        }
        // Style 0 needs a lower-cased name; these keys are cleared again once grouping is done.
        if (PrefList.mBookJavaStyle == 0 && !TextUtils.isEmpty(item.name)) {
            item.nameLower = item.name.toLowerCase(Locale.US);
        }
    }

    /**
     * Holds the parent through a WeakReference so the parent can be collected, and keeps the
     * results between doInBackground and onPostExecute.
     */
    public static class ListTask extends MyAsyncTask {
        public final WeakReference<ListBookJava> listRef;
        /**
         * Set as soon as doInBackground starts, so onCancelled can tell whether any work began.
         */
        public boolean ran;

        public long targetId;
        public String query;
        /**
         * Cleared after the first path match, so at most one row is marked per run.
         */
        public boolean hasQuery;
        public MainItem.ChildItem currentItem;

        public ArrayList<MainItem.GroupItem> groupItems;
        public ArrayList<MainItem.ChildItem> childItems;
        public ArrayList<Long> itemIds;

        /**
         * Both arrays are indexed by group position and filled only in selection mode.
         */
        public int[] groupCheckedCounts;
        public boolean[] groupFlags;

        public int checkedCount;
        /**
         * Indexed by overall row position and allocated only in selection mode.
         */
        public boolean[] checkedFlags;

        /**
         * groupPositions lists the groups holding marked rows; firstMarkedPosition is the overall
         * position of the first marked row, or -1 if none.
         */
        public ArrayList<Integer> groupPositions;
        public int lastGroupIndex = -1;
        public int firstMarkedPosition = -1;

        public boolean isSearch;
        public String searchWord;

        public boolean useAdapter;

        public ListTask(ListBookJava listBook, long targetId, String query) {
            listRef = new WeakReference<>(listBook);

            ListBookJava listFava = listRef.get();
            if (listFava == null) {
                return;
            }
            this.targetId = targetId;
            this.query = query;

            // The search state is copied here, so the task keeps the mode it was started with.
            isSearch = listFava.isSearching;
            searchWord = listFava.searchWord;

            ListTaskListener taskListener = listFava.listener;
            if (taskListener != null) {
                taskListener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            ran = true;
            ListBookJava listFava;
            // If the parent is gone, the result fields stay null and nothing is published.
            if (listRef == null || (listFava = listRef.get()) == null) return;
            Context context = listFava.context;

            if (cancelled) return;
            hasQuery = !TextUtils.isEmpty(query);

            String word = searchWord;
            boolean isSearchWord = false;
            List<Long> currentList = null;
            // Checked state is restored only in normal mode and only while the adapter is in
            // selection mode.
            if (isSearch) {
                isSearchWord = !TextUtils.isEmpty(word);
            } else {
                ListTaskListener taskListener = listFava.listener;
                if (taskListener != null) {
                    MainListAdapter adapter = taskListener.getAdapter();

                    if (adapter != null && adapter.selectMode) {
                        useAdapter = true;
                        currentList = adapter.getCheckedIds();
                    }
                }
            }

            childItems = new ArrayList<>();
            List<MainItem.ChildItem> dataArray;
            if (isSearch) {
                // A search with an empty word yields no data, and the database fallback below runs
                // only in normal mode, so the result is one empty header.
                dataArray = isSearchWord
                        ? DataBookSearch.getInstance(context).items : null;
            } else {
                dataArray = DataBookJava.getInstance(context).items;
            }
            if (dataArray != null && !dataArray.isEmpty()) {
                // Iterates a copy, so changes to the shared list during the loop do not disturb
                // the iteration.
                List<MainItem.ChildItem> checkList = new ArrayList<>(dataArray);
                int findCount = 0;
                int findSize = 0;
                if (currentList != null) {
                    findSize = currentList.size();
                }
                for (MainItem.ChildItem item : checkList) {
                    if (cancelled) return;
                    // Once every checked id has been found, the rest are simply unchecked without
                    // searching the id list, e.g. 2 checked ids among 100 items stop the lookups
                    // after the second match.
                    if (findCount < findSize) {
                        if (item.isChecked = currentList.contains(item.id)) {
                            findCount++;
                        }
                    } else {
                        item.isChecked = false;
                    }
                    // Items are reused from the shared cache, so marks from an earlier run are
                    // reset first.
                    item.isMarked = false;
                    if (hasQuery && query.equalsIgnoreCase(item.path)) {
                        hasQuery = false;
                        item.isMarked = true;
                    }
                    // Search results are never sorted, so they need no sort keys.
                    if (!isSearch) {
                        prepareSortKeys(item);
                    }
                    childItems.add(item);
                }
            }

            if (cancelled) return;
            // Nothing cached yet: load the entries straight from the database.
            if (!isSearch && childItems.isEmpty()) {
                Cursor cursor = null;
                try {
                    cursor = DbUtil.query(
                            DbBookJava.getInstance(context).getWritableDatabase(),
                            "DbBookJava_table",
                            null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int idxId = cursor.getColumnIndex("_id");
                        int idxPath = cursor.getColumnIndex("_path");
                        int idxTime = cursor.getColumnIndex("_time");
                        do {
                            String path = cursor.getString(idxPath);
                            // A continue in a do-while jumps to the loop condition, so skipped
                            // rows still advance the cursor and still check cancellation.
                            if (TextUtils.isEmpty(path)) continue;

                            MainItem.ChildItem item = new MainItem.ChildItem();
                            item.id = cursor.getLong(idxId);
                            item.path = path;
                            item.name = path;
                            item.time = cursor.getLong(idxTime);
                            item.viewType = 0;
                            item.color = -460552;
                            item.iconRes = R.drawable.outline_public_black_24;
                            item.title = MainUtil.getUrlTitle(path, false);
                            if (hasQuery && query.equalsIgnoreCase(item.path)) {
                                hasQuery = false;
                                item.isMarked = true;
                            }
                            prepareSortKeys(item);
                            childItems.add(item);
                        } while (!cancelled && cursor.moveToNext());
                    }
                } catch (Exception e) {}
                if (cursor != null) {
                    cursor.close();
                }
                if (cancelled) return;
            }

            groupItems = new ArrayList<>();
            itemIds = new ArrayList<>();
            // Only sort type 6 fills sortKey; other types and search results have no group headers.
            boolean useGroup = !isSearch && PrefList.mBookJavaMode == 6;
            MainItem.GroupItem groupItem;
            if (useGroup) {
                // Placeholder header at index 0; each real group is appended after it, so children
                // get group positions from 1 upward.
                groupItem = new MainItem.GroupItem();
                groupItem.viewType = 0;
                groupItems.add(groupItem);
            }

            // Keeps only items whose lower-cased name contains the word; items with an empty name
            // are dropped.
            if (isSearchWord && !childItems.isEmpty()) {
                ArrayList<MainItem.ChildItem> searchList = new ArrayList<>();
                for (MainItem.ChildItem item : childItems) {
                    if (cancelled) return;
                    if (TextUtils.isEmpty(item.name)) {
                        continue;
                    }
                    if (item.name.toLowerCase(Locale.US).contains(word)) {
                        searchList.add(item);
                    }
                }
                childItems = searchList;
            }

            String groupName = null;
            int groupPos = 0;
            int groupChild = 0;
            int groupChecked = 0;
            int childPos = 0;
            if (!childItems.isEmpty()) {
                if (!isSearch) {
                    Comparator<MainItem.ChildItem> comparator =
                            MainUtil.getComparator(PrefList.mBookJavaMode, PrefList.mBookJavaStyle,
                                    PrefList.mBookJavaOption);
                    // A comparator exception is ignored and grouping goes on with the list in
                    // whatever order it is left.
                    try {
                        Collections.sort(childItems, comparator);
                    } catch (Exception e) {}
                }

                if (useAdapter) {
                    checkedFlags = new boolean[childItems.size()];
                }
                for (MainItem.ChildItem item : childItems) {
                    if (cancelled) return;
                    if (item == null) continue;
                    itemIds.add(item.id);

                    if (useGroup) {
                        // A new group starts when the sort key changes; e.g. sorted keys A, A, B:
                        // at the B row the A group is flushed with 2 children ending at position
                        // 2, so startPos 0.
                        if (!TextUtils.isEmpty(groupName) && !groupName.equals(item.sortKey)) {
                            addGroup(listFava, groupItems, groupName, groupChild, groupChecked, childPos);
                            // groupPos here counts children within the current group, so it
                            // restarts at 0 for each group.
                            groupPos = 0;
                            groupChild = 0;
                            groupChecked = 0;
                        }
                        groupName = item.sortKey;
                        groupChild += 1;
                        // Equals the index the enclosing header will get when addGroup appends it.
                        item.groupPos = groupItems != null ? groupItems.size() : 0;
                    } else {
                        item.groupPos = 0;
                    }
                    item.childPos = groupPos;
                    item.position = childPos;
                    if (item.id == targetId) {
                        currentItem = item;
                    }
                    // Counts checked rows only in selection mode, since checkedFlags is null
                    // otherwise; the per-group count feeds the next addGroup call.
                    if (item.isChecked && checkedFlags != null && childPos < checkedFlags.length) {
                        checkedFlags[childPos] = true;
                        checkedCount += 1;
                        groupChecked += 1;
                    }
                    if (item.isMarked) {
                        // Records each group holding a marked row once.
                        if (lastGroupIndex != item.groupPos) {
                            lastGroupIndex = item.groupPos;
                            if (groupPositions == null) {
                                groupPositions = new ArrayList<>();
                            }
                            if (!groupPositions.contains(item.groupPos)) {
                                groupPositions.add(item.groupPos);
                            }
                        }
                        if (firstMarkedPosition == -1) {
                            firstMarkedPosition = item.position;
                        }
                    }
                    groupPos += 1;
                    childPos += 1;
                    // The sort keys are cleared so they do not stay on items kept in the shared
                    // cache.
                    item.nameLower = null;
                    item.sortKeyExtra = null;
                    item.sortKey = null;
                    item.sortKeyLower = null;
                }
                // The last group has no following key change, so it is flushed here.
                if (!TextUtils.isEmpty(groupName)) {
                    addGroup(listFava, groupItems, groupName, groupChild, groupChecked, childPos);
                }
            }

            // Without grouping, one header holds every child; e.g. 5 rows with 5 checked gives
            // allChecked true, and an empty list also gives true since 0 equals 0.
            if (!useGroup) {
                groupItem = new MainItem.GroupItem();
                groupItem.viewType = 0;

                groupItem.childCount = childItems.size();
                groupItem.checkCount = checkedCount;
                groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
                groupItems.add(groupItem);
            }

            // Copies each header's allChecked and checkCount into arrays indexed by its groupPos.
            if (useAdapter && !groupItems.isEmpty()) {
                groupFlags = new boolean[groupItems.size()];
                groupCheckedCounts = new int[groupItems.size()];
                for (MainItem.GroupItem item : groupItems) {
                    if (cancelled) return;
                    groupFlags[item.groupPos] = item.allChecked;
                    groupCheckedCounts[item.groupPos] = item.checkCount;
                }
            }

            // The built list and ids are stored on the DataBookJava singleton in normal mode only.
            if (!isSearch) {
                // Storing the built list lets the next run read the cache instead of the database.
                DataBookList data = DataBookJava.getInstance(context);
                data.items = childItems;
                data.keys = itemIds;
            }
        }

        @Override
        public final void onCancelled() {
            ListBookJava listFava;
            if (listRef == null || (listFava = listRef.get()) == null) return;
            // Clears the parent's task only if it still points here, so a newer task is kept.
            if (listFava.task == this) {
                listFava.task = null;
            }
            // The listener is told to restart only if the background work had begun.
            if (ran) {
                ListTaskListener taskListener = listFava.listener;
                if (taskListener != null) {
                    taskListener.onListStart();
                }
            }

            // Drops the result references so the cancelled task holds no list data.
            query = null;
            currentItem = null;
            groupItems = null;
            childItems = null;
            itemIds = null;
            groupFlags = null;
            groupCheckedCounts = null;
            checkedFlags = null;
            groupPositions = null;
        }

        @Override
        public final void onPostExecute() {
            ListBookJava listFava;
            if (listRef == null || (listFava = listRef.get()) == null) return;
            if (listFava.task == this) {
                listFava.task = null;
            }
            // A task cancelled after finishing its work still publishes nothing.
            if (cancelled) return;
            ListTaskListener taskListener = listFava.listener;
            if (taskListener != null) {
                // Mapping: items gets the headers, selected the rows, checkedFlags the per-group
                // all-checked flags, positions the per-group checked counts, hiddenFlags the
                // per-row checked flags, depth the first marked position, and parent the row whose
                // id matched targetId.
                ListTaskConfig config = new ListTaskConfig();
                config.items = groupItems;
                config.selected = childItems;
                config.checkedFlags = groupFlags;
                config.positions = groupCheckedCounts;
                config.hiddenFlags = checkedFlags;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = groupPositions;
                config.depth = firstMarkedPosition;
                config.parent = currentItem;
                config.isEdit = useAdapter;
                config.keyword = searchWord;
                taskListener.onConfig(config);
            }

            // Releases the lists once the listener has them; the listener must not expect this
            // task to keep them.
            query = null;
            currentItem = null;
            groupItems = null;
            childItems = null;
            itemIds = null;
            groupFlags = null;
            groupCheckedCounts = null;
            checkedFlags = null;
            groupPositions = null;
        }
    }

    @Override
    public final void onStart() {
        // Cancellation only sets a flag; the running task checks it in its loops and stops at the
        // next check.
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    /*
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    // ListTask 메소드 영역
    ////////////////////////////////////////////////////////////////////////////////////////////////
    ////////////////////////////////////////////////////////////////////////////////////////////////
    */
    @Override
    public final void setOptions(boolean move, boolean notify, boolean add) {
        onStart();
        // Rebuilds the list with no target id or query, keeping the current search state.
        task = new ListTask(this, -1, null);
        task.execute(context);
    }

    @Override
    public final void onRelease() {
        isSearching = false;
        searchWord = null;
    }

    @Override
    public final boolean isAlbum() {
        return true;
    }

    @Override
    public final void setPath(String searchParam) {
        onStart();
        // Enters search mode; the word stays in effect for later rebuilds until onRelease clears
        // it.
        isSearching = true;
        searchWord = searchParam;
        task = new ListTask(this, -1, null);
        task.execute(context);
    }

    @Override
    public final void setItemId(long itemId, boolean restore) {
        onStart();
        // The row whose id equals itemId is returned to the listener as the config's parent.
        task = new ListTask(this, itemId, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String searchParam, boolean lockOri, boolean lockMove) {
        onStart();
        // The parameter becomes the query, which marks the first row whose path equals it.
        task = new ListTask(this, -1, searchParam);
        task.execute(context);
    }
}
