/*
 * Loads the book album list for a list screen and hands it to a listener as groups and child
 * items. Each setter on ListBookAlbum first cancels any running ListTask through onStart, then
 * starts a new one that snapshots the search state. The task's doInBackground reuses the cached
 * DataBookAlbum items or, if they are empty, reads the album table from the database. It then
 * filters, sorts, groups and marks checked rows, and writes the result back to the cache.
 * onPostExecute packs the results into a ListTaskConfig for the listener, and onCancelled clears
 * the task's state.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookAlbum;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookAlbum;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ListBookAlbum extends com.mycompany.app.list.ListTask {

    /**
     * Passed to each task's execute call and used there to reach the data singletons and the
     * database.
     */
    public Context context;
    public com.mycompany.app.list.ListTask.ListTaskListener listener;
    public ListTask task;
    /**
     * Set by setPath and cleared by onRelease; each new task copies it together with query when it
     * is built.
     */
    public boolean isSearch;
    public String query;

    /**
     * Closes one group after its last child has been counted, so position is the overall index
     * just past that group. For example, position 7 with count 3 gives startPos 4. groupPos is the
     * list size taken before the add, so it equals the group's index in the list.
     */
    public static void addGroup(ListBookAlbum album, ArrayList<MainItem.GroupItem> list, String title, int count,
            int checkCount, int position) {
        if (list == null) {
            return;
        }
        MainItem.GroupItem item = new MainItem.GroupItem();
        item.groupPos = list.size();
        item.type = 0;
        item.title = title;
        item.childCount = count;
        item.startPos = position - count;
        item.checkCount = checkCount;
        item.allChecked = checkCount == count;
        list.add(item);
    }

    // Fills the group and sort keys used by the comparator
    public static void applySortKeys(MainItem.ChildItem item) {
        // In mode 2 the items are keyed by path, so each distinct path forms its own group during
        // the grouping pass.
        if (PrefList.mBookAlbumMode == 2) {
            item.groupKey = item.path;
            item.groupName = item.title;
            if (!TextUtils.isEmpty(item.groupName)) {
                item.groupName = item.groupName.toLowerCase(Locale.US);
            }
        }
        if (PrefList.mBookAlbumStyle == 0) {
            if (!TextUtils.isEmpty(item.title)) {
                item.sortName = item.title.toLowerCase(Locale.US);
            }
            // Combines reading index and page into one number, so 3 and 2 give 32; this key
            // applies only when the style is 0.
            item.sortIndex = item.index * 10 + item.page;
        }
    }

    @Override
    public final void onStart() {
        // Cancelling only sets the flag; the old task checks it between steps and inside its
        // loops, then returns early.
        MyAsyncTask task = this.task;
        if (task != null) {
            task.cancelled = true;
        }
        this.task = null;
    }

    @Override
    public final boolean isAlbum() {
        return true;
    }

    @Override
    public final void setOptions(boolean isReset, boolean isNotify, boolean isForce) {
        onStart();
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setPath(String query) {
        onStart();
        // Switches to search mode for this and later tasks until onRelease runs; query is the text
        // matched against titles.
        isSearch = true;
        this.query = query;
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setItemId(long itemId, boolean isScroll) {
        onStart();
        // The id is passed on so the task can find the matching child and return it as the
        // config's parent item.
        task = new ListTask(this, itemId, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean isNotify, boolean isForce) {
        onStart();
        // The path marks which children are selected and sets the scroll target; it does not limit
        // which items are loaded.
        task = new ListTask(this, -1L, path);
        task.execute(context);
    }

    @Override
    public final void onRelease() {
        isSearch = false;
        query = null;
    }

    public static class ListTask extends MyAsyncTask {

        public final WeakReference<ListBookAlbum> weakRef;
        /**
         * The id of the item to locate; -1L is passed when no item is wanted.
         */
        public long albumId;
        public String path;
        public boolean isSearch;
        public String query;

        public ArrayList<MainItem.GroupItem> groupList;
        public ArrayList<MainItem.ChildItem> childList;
        public ArrayList<Long> idList;
        public int scrollGroup = -1;
        public int scrollPos = -1;
        public boolean hasPath;
        public boolean isCheckMode;
        public boolean[] groupChecked;
        public boolean isStarted;
        public int[] groupCheckCount;
        /**
         * One flag per row position, telling whether that row is checked; cItemsSize counts the
         * true entries.
         */
        public boolean[] cItems;
        public int cItemsSize;
        public MainItem.ChildItem albumItem;
        public ArrayList<Integer> selectGroups;

        /**
         * The search flag and query are copied here, so a later setPath or onRelease does not
         * change a task that is already running.
         */
        public ListTask(ListBookAlbum refer, long itemId, String path) {
            weakRef = new WeakReference<>(refer);
            ListBookAlbum listBookAlbum = weakRef.get();
            if (listBookAlbum == null) {
                return;
            }
            albumId = itemId;
            this.path = path;
            isSearch = listBookAlbum.isSearch;
            query = listBookAlbum.query;

            if (listBookAlbum.listener != null) {
                listBookAlbum.listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            isStarted = true;
            if (weakRef == null) {
                return;
            }
            ListBookAlbum listBookAlbum = weakRef.get();
            if (listBookAlbum == null) {
                return;
            }
            Context context = listBookAlbum.context;
            if (cancelled) {
                return;
            }
            hasPath = !TextUtils.isEmpty(path);
            List<?> filter = null;
            String filterString = isSearch ? query : null;
            // A search with an empty query loads nothing, because searchList below is null in that
            // case and the database fallback is skipped for searches.
            boolean applyFilter = isSearch && !TextUtils.isEmpty(filterString);
            if (!isSearch) {
                if (listBookAlbum.listener != null) {
                    MainListAdapter adapter = listBookAlbum.listener.getAdapter();
                    // Checked ids are read only outside search and only while the adapter is in
                    // select mode; otherwise no row is marked checked.
                    if (adapter != null && adapter.selectMode) {
                        isCheckMode = true;
                        filter = adapter.getCheckedIds();
                    }
                }
            }
            childList = new ArrayList<>();
            List<MainItem.ChildItem> searchList = isSearch
                    ? applyFilter ? DataBookSearch.getInstance(context).items : null
                    : DataBookAlbum.getInstance(context).items;
            // Copy
            if (searchList != null && !searchList.isEmpty()) {
                // The copy is shallow: the loop updates flags on the cached item objects
                // themselves.
                ArrayList<MainItem.ChildItem> list = new ArrayList<>(searchList);
                int filterSize = filter != null ? filter.size() : 0;
                int checkCount = 0;
                for (MainItem.ChildItem item : list) {
                    if (cancelled) {
                        return;
                    }
                    // Once as many rows are checked as there are filter ids, the remaining rows
                    // are set unchecked without calling contains on the filter.
                    if (checkCount < filterSize) {
                        item.isChecked = filter.contains(item.id);
                        if (item.isChecked) {
                            checkCount++;
                        }
                    } else {
                        item.isChecked = false;
                    }
                    item.isSelected = hasPath && path.equals(item.path);
                    if (isSearch) {
                        childList.add(item);
                    } else {
                        applySortKeys(item);
                        childList.add(item);
                    }
                }
            }
            if (cancelled) {
                return;
            }
            // Load from database
            if (!isSearch && childList.isEmpty()) {
                Cursor cursor = null;
                try {
                    cursor = DbUtil.query(DbBookAlbum.getInstance(context).getWritableDatabase(),
                            "DbBookAlbum_table", null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int keyIdx = cursor.getColumnIndex("_id");
                        int pathIdx = cursor.getColumnIndex("_path");
                        int nameIdx = cursor.getColumnIndex("_name");
                        int countIdx = cursor.getColumnIndex("_count");
                        int indexIdx = cursor.getColumnIndex("_index");
                        int pageIdx = cursor.getColumnIndex("_page");
                        int timeIdx = cursor.getColumnIndex("_time");
                        do {
                            String title = cursor.getString(nameIdx);
                            MainItem.ChildItem item = new MainItem.ChildItem();
                            item.id = cursor.getLong(keyIdx);
                            item.path = cursor.getString(pathIdx);
                            item.count = (int) cursor.getLong(countIdx);
                            item.index = (int) cursor.getLong(indexIdx);
                            item.page = cursor.getInt(pageIdx);
                            // The info text and progress are derived from count, index and page
                            // here, because the table rows hold only those raw values.
                            item.info = MainUtil.getBookInfo(item.count, item.index, item.page, item.path);
                            item.time = cursor.getLong(timeIdx);
                            item.name = item.title = MainUtil.removeExtension(title);
                            item.iconType = 11;
                            item.iconColor = -460552;
                            item.iconRes = R.drawable.outline_local_library_black_24;
                            item.progress = MainUtil.getProgress(item.count, item.index);

                            // Selected
                            if (hasPath) {
                                item.isSelected = path.equals(item.path);
                            }
                            applySortKeys(item);
                            childList.add(item);
                            if (cancelled) {
                                // Breaking out still lets the cursor close below; the cancelled
                                // check that follows the close then returns.
                                break;
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // Ignore
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (cancelled) {
                    return;
                }
            }
            // Init
            groupList = new ArrayList<>();
            idList = new ArrayList<>();

            // Grouping
            boolean isGroup = !isSearch && PrefList.mBookAlbumMode != 0;
            if (isGroup) {
                // This leading group sits at index 0, so real groups built below start at groupPos
                // 1.
                MainItem.GroupItem group = new MainItem.GroupItem();
                group.type = 0;
                groupList.add(group);
            }

            if (applyFilter && !childList.isEmpty()) {
                ArrayList<MainItem.ChildItem> list = new ArrayList<>();
                for (MainItem.ChildItem item : childList) {
                    if (cancelled) {
                        return;
                    }
                    // Titles are lowercased with Locale.US before the contains check; the query
                    // itself is used unchanged.
                    if (TextUtils.isEmpty(item.title) || !item.title.toLowerCase(Locale.US).contains(filterString)) {
                        continue;
                    }
                    list.add(item);
                }
                childList = list;
            }

            if (!childList.isEmpty()) {
                // Sort
                if (!isSearch) {
                    try {
                        Collections.sort(childList,
                                MainUtil.getComparator(PrefList.mBookAlbumMode, PrefList.mBookAlbumStyle, PrefList.mBookAlbumOption));
                    } catch (Exception e) {
                        // Ignore
                    }
                }
                // Checked
                int cCount = 0;
                if (isCheckMode) {
                    cCount = childList.size();
                    cItems = new boolean[cCount];
                }
                // Init
                int childPos = 0;
                int groupChild = 0;
                int groupCheck = 0;
                int position = 0;
                String groupName = null;
                String keyName = null;
                for (MainItem.ChildItem item : childList) {
                    if (cancelled) {
                        return;
                    }
                    if (item == null) {
                        continue;
                    }
                    idList.add(item.id);
                    // Group
                    if (isGroup) {
                        // A new group is closed only when the key changes from a non-empty value.
                        // For example, keys A, A, B close group A with two children when the first
                        // B arrives.
                        if (!TextUtils.isEmpty(keyName) && !keyName.equals(item.groupKey)) {
                            addGroup(listBookAlbum, groupList, groupName, groupChild, groupCheck,
                                    position);
                            childPos = 0;
                            groupChild = 0;
                            groupCheck = 0;
                        }
                        keyName = item.groupKey;
                        groupName = item.title;
                        groupChild++;
                        // The size is read before the pending group is added, so it already equals
                        // the index that addGroup will give that group.
                        item.groupPos = groupList != null ? groupList.size() : 0;
                    } else {
                        item.groupPos = 0;
                    }
                    item.childPos = childPos;
                    item.position = position;
                    // Index
                    if (item.id == albumId) {
                        albumItem = item;
                    }
                    // Checked
                    if (item.isChecked && cItems != null && position < cCount) {
                        cItems[position] = true;
                        cItemsSize++;
                        groupCheck++;
                    }
                    // Scroll
                    if (item.isSelected) {
                        // Each group holding a selected row is recorded once in selectGroups,
                        // while scrollPos keeps only the first selected position.
                        if (scrollGroup != item.groupPos) {
                            scrollGroup = item.groupPos;
                            if (selectGroups == null) {
                                selectGroups = new ArrayList<>();
                            }
                            if (!selectGroups.contains(item.groupPos)) {
                                selectGroups.add(item.groupPos);
                            }
                        }
                        if (scrollPos == -1) {
                            scrollPos = item.position;
                        }
                    }
                    childPos++;
                    position++;
                    // The sort and group keys are only needed for sorting and grouping, so they
                    // are cleared on every item once it has been placed.
                    item.sortName = null;
                    item.sortText = null;
                    item.groupKey = null;
                    item.groupName = null;
                }
                // Last
                if (!TextUtils.isEmpty(groupName)) {
                    addGroup(listBookAlbum, groupList, groupName, groupChild, groupCheck, position);
                }
            }
            // Non-grouped
            if (!isGroup) {
                MainItem.GroupItem group = new MainItem.GroupItem();
                group.type = 0;
                group.childCount = childList.size();
                group.checkCount = cItemsSize;
                // With zero children and zero checks this is true, so an empty list shows as all
                // checked.
                group.allChecked = group.checkCount == group.childCount;
                groupList.add(group);
            }
            // Checked
            if (isCheckMode && !groupList.isEmpty()) {
                // Both arrays are indexed by each group's groupPos, which matches its index in
                // groupList.
                int size = groupList.size();
                groupChecked = new boolean[size];
                groupCheckCount = new int[size];
                for (MainItem.GroupItem item : groupList) {
                    if (cancelled) {
                        return;
                    }
                    int groupIndex = item.groupPos;
                    groupChecked[groupIndex] = item.allChecked;
                    groupCheckCount[groupIndex] = item.checkCount;
                }
            }
            // Store
            if (!isSearch) {
                // The processed list replaces the cache, so the next non-search task copies these
                // items instead of querying the database.
                DataBookList data = DataBookAlbum.getInstance(context);
                data.items = childList;
                data.keys = idList;
            }
        }

        @Override
        public final void onPostExecute() {
            if (weakRef == null) {
                return;
            }
            ListBookAlbum listBookAlbum = weakRef.get();
            if (listBookAlbum == null) {
                return;
            }
            // The task reference is cleared before the cancel check, so a finished task is always
            // released by its owner.
            listBookAlbum.task = null;
            if (cancelled) {
                return;
            }
            if (listBookAlbum.listener != null) {
                com.mycompany.app.list.ListTask.ListTaskConfig config =
                        new com.mycompany.app.list.ListTask.ListTaskConfig();
                // The fields are mapped as follows: per-group check counts go into positions,
                // per-row check flags into hiddenFlags, the first selected position into depth,
                // and the located item into parent.
                config.items = groupList;
                config.selected = childList;
                config.checkedFlags = groupChecked;
                config.positions = groupCheckCount;
                config.hiddenFlags = cItems;
                config.count = cItemsSize;
                config.sortOrder = -1;
                config.children = selectGroups;
                config.depth = scrollPos;
                config.parent = albumItem;
                config.isEdit = isCheckMode;
                config.keyword = query;
                listBookAlbum.listener.onConfig(config);
            }
            // The results are dropped after delivery so the task no longer holds the lists once
            // the listener has them.
            path = null;
            albumItem = null;
            groupList = null;
            childList = null;
            idList = null;
            groupChecked = null;
            groupCheckCount = null;
            cItems = null;
            selectGroups = null;
        }

        @Override
        public final void onCancelled() {
            if (weakRef == null) {
                return;
            }
            ListBookAlbum listBookAlbum = weakRef.get();
            if (listBookAlbum == null) {
                return;
            }
            // The owner's reference is cleared only if it still points to this task, so a newer
            // task started by a setter is kept.
            if (listBookAlbum.task == this) {
                listBookAlbum.task = null;
            }
            // onListStart is sent only if the background step had begun running.
            if (isStarted && listBookAlbum.listener != null) {
                listBookAlbum.listener.onListStart();
            }
            path = null;
            albumItem = null;
            groupList = null;
            childList = null;
            idList = null;
            groupChecked = null;
            groupCheckCount = null;
            cItems = null;
            selectGroups = null;
        }
    }
}
