/*
 * Builds the list of blocked book entries, or of search results, on a background task and hands
 * the grouped and positioned items to a listener. Each public setter first calls onStart to flag
 * any running task as cancelled, then starts a new ListTask that holds this object only weakly.
 * doInBackground copies the cached items from DataBookBlock, or from DataBookSearch in search
 * mode, and reads DbBookBlock_table rows when that cache is empty. It then filters by the search
 * word, sorts, assigns group, child and list positions and check flags, and stores the result back
 * in the cache. onPostExecute passes the arrays to listener.onConfig, and both it and onCancelled
 * clear the task reference and drop the arrays.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookBlock;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookBlock;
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

// ListBookBlock > DataBookList > DbBookBlock
public class ListBookBlock extends com.mycompany.app.list.ListTask {
    public Context context;
    public ListTaskListener listener;
    /**
     * The running task, if any; a finished or cancelled task sets this back to null only if it is
     * still the current one.
     */
    public ListTask task;
    /**
     * Read once by each new ListTask's constructor, so changing it later does not affect a task
     * that is already running.
     */
    public boolean searchMode;
    public String searchText;
    public static class ListTask extends MyAsyncTask {
        /**
         * A weak reference, so a pending task does not keep the block alive; every callback
         * rechecks get() and stops quietly if it is null.
         */
        public final WeakReference<ListBookBlock> blockRef;
        public long targetId;
        public boolean fetched;
        public boolean searchFlag;
        public String searchWord;
        public boolean useAdapter;
        public MainItem.ChildItem currentItem;
        public ArrayList<MainItem.GroupItem> groupItems;
        public ArrayList<MainItem.ChildItem> childItems;
        public ArrayList<Long> itemIds;
        public boolean[] groupChecked;
        public int[] groupCounts;
        public boolean[] checkedFlags;
        public int checkedCount;
        /**
         * Takes a snapshot of the search state at construction, so the background run sees the
         * values from the moment the request was made.
         */
        public ListTask(ListBookBlock listBlock, long parentId) {
            blockRef = new WeakReference<>(listBlock);
            ListBookBlock blockView = blockRef.get();
            if (blockView == null) {
                return;
            }
            targetId = parentId;
            searchFlag = blockView.searchMode;
            searchWord = blockView.searchText;
            if (blockView.listener != null) {
                blockView.listener.onListChanged();
            }
        }
        @Override
        public final void doInBackground() {
            // Set before any early return so that onCancelled can tell that the background work
            // had begun and call onListStart.
            fetched = true;
            if (blockRef == null) {
                return;
            }
            ListBookBlock listBlock = blockRef.get();
            if (listBlock == null) {
                return;
            }
            Context context = listBlock.context;
            if (cancelled) {
                return;
            }
            String searchWord = this.searchWord;
            boolean searchFlag = this.searchFlag;
            boolean hasWord = false;
            List<?> selected = null;
            // Search mode never reads the adapter selection; outside search mode, selection is
            // restored only while the adapter is in select mode.
            if (searchFlag) {
                hasWord = !TextUtils.isEmpty(searchWord);
            } else if (listBlock.listener != null) {
                MainListAdapter adapter = listBlock.listener.getAdapter();
                if (adapter != null && adapter.selectMode) {
                    useAdapter = true;
                    selected = adapter.getCheckedIds();
                }
            }
            childItems = new ArrayList<>();
            List<MainItem.ChildItem> dataList = null;
            if (searchFlag) {
                if (hasWord) {
                    dataList = DataBookSearch.getInstance(context).items;
                }
            } else {
                dataList = DataBookBlock.getInstance(context).items;
            }
            if (dataList != null && !dataList.isEmpty()) {
                // Once as many items are checked as there are selected ids, the remaining items
                // are cleared without calling contains; for example, with selected ids {5, 9},
                // every item after the second match is set unchecked.
                int selectSize = selected == null ? 0 : selected.size();
                int checkCount = 0;
                // Iterates over a copy, so changes to the cached list while this loop runs do not
                // affect it.
                List<MainItem.ChildItem> items = new ArrayList<>(dataList);
                for (MainItem.ChildItem item : items) {
                    if (cancelled) {
                        return;
                    }
                    if (checkCount < selectSize) {
                        // Assigns and tests in one step: isChecked takes the result of the lookup,
                        // and the counter grows only on a match.
                        if (item.isChecked = selected.contains(item.id)) {
                            checkCount += 1;
                        }
                    } else {
                        item.isChecked = false;
                    }
                    if (!searchFlag) {
                        setSortKeys(item);
                    }
                    childItems.add(item);
                }
            }
            if (cancelled) {
                return;
            }
            // Falls back to the database only outside search mode, and only when the cache gave
            // nothing, so later runs reuse the list stored back at the end of this method.
            if (!searchFlag && childItems.isEmpty()) {
                int idIdx, pathIdx, imageIdx, timeIdx;
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = DbBookBlock.getInstance(context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookBlock_table", null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        idIdx = cursor.getColumnIndex("_id");
                        pathIdx = cursor.getColumnIndex("_path");
                        imageIdx = cursor.getColumnIndex("_image");
                        timeIdx = cursor.getColumnIndex("_time");
                        do {
                            String path = cursor.getString(pathIdx);
                            // Rows without a path are skipped and never reach the list.
                            if (!TextUtils.isEmpty(path)) {
                                MainItem.ChildItem item = new MainItem.ChildItem();
                                item.id = cursor.getLong(idIdx);
                                item.path = path;
                                item.image = cursor.getString(imageIdx);
                                item.time = cursor.getLong(timeIdx);
                                item.type = 0;
                                item.bgColor = -460552;
                                item.iconRes = R.drawable.outline_image_black_24;
                                item.pathName = MainUtil.getDisplayUrl(path, false);
                                setSortKeys(item);
                                childItems.add(item);
                            }
                            // Breaks rather than returns, so the cursor below is still closed
                            // before the cancel check exits.
                            if (cancelled) {
                                break;
                            }
                        } while (cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // ignored, the list stays as read so far
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (cancelled) {
                    return;
                }
            }
            // Prepare list
            groupItems = new ArrayList<>();
            itemIds = new ArrayList<>();
            boolean groupMode = false;
            // Grouping applies only when the block mode preference equals 6, and never in search
            // mode.
            if (!searchFlag && (PrefList.mBookBlockMode == 6)) {
                groupMode = true;
            }
            String groupName = null;
            int childOrder = 0;
            int groupOrder = 0;
            int groupCheck = 0;
            int totalOrder = 0;
            // In group mode a leading untitled group takes index 0, so the first real group gets
            // groupPos 1 from addGroupItem's items.size().
            if (groupMode) {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groupItems.add(groupItem);
            }
            // Filter
            if (hasWord && !childItems.isEmpty()) {
                ArrayList<MainItem.ChildItem> newList = new ArrayList<>();
                for (MainItem.ChildItem item : childItems) {
                    if (cancelled) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.image)) {
                        continue;
                    }
                    if (item.image.toLowerCase(Locale.US).contains(searchWord)) {
                        newList.add(item);
                    } else if (!TextUtils.isEmpty(item.pathName) && item.pathName.toLowerCase(Locale.US)
                            .contains(searchWord)) {
                        newList.add(item);
                    }
                }
                childItems = newList;
            }
            // Sort data
            if (!childItems.isEmpty()) {
                // Search results are not re-sorted and keep the order they had in the search
                // cache.
                if (!searchFlag) {
                    Comparator comparator = MainUtil.getComparator(PrefList.mBookBlockMode, PrefList.mBookBlockStyle,
                            PrefList.mBookBlockOption);
                    try {
                        Collections.sort(childItems, comparator);
                    } catch (Exception e) {
                        // keep the unsorted order
                    }
                }
                if (useAdapter) {
                    // Indexed by list position, and allocated only when the adapter selection was
                    // read, so the check test below skips the flags otherwise.
                    checkedFlags = new boolean[childItems.size()];
                }
                for (MainItem.ChildItem item : childItems) {
                    if (cancelled) {
                        return;
                    }
                    // A null entry gets no id and no position, and totalOrder does not advance for
                    // it.
                    if (item == null) {
                        continue;
                    }
                    itemIds.add(item.id);
                    // Set group order
                    if (groupMode) {
                        // A group is flushed when the group name changes; for groups A, A, B,
                        // reaching B adds A with groupOrder 2 and totalOrder 2, giving startPos 0
                        // and groupPos 1, before the counters reset.
                        if (!TextUtils.isEmpty(groupName)
                                && !groupName.equals(item.group)) {
                            addGroupItem(listBlock, groupItems, groupName,
                                    groupOrder, groupCheck, totalOrder);
                            childOrder = 0;
                            groupOrder = 0;
                            groupCheck = 0;
                        }
                        groupName = item.group;
                        groupOrder += 1;
                        // This is the index the current group will get when it is flushed, because
                        // every group before it has already been added.
                        item.groupPos = (groupItems == null) ? 0 : groupItems.size();
                    } else {
                        item.groupPos = 0;
                    }
                    item.childPos = childOrder;
                    // Set item order
                    item.listPos = totalOrder;
                    // Target item
                    if (item.id == targetId) {
                        currentItem = item;
                    }
                    // Select item
                    if (item.isChecked && checkedFlags != null && totalOrder < checkedFlags.length) {
                        checkedFlags[totalOrder] = true;
                        checkedCount += 1;
                        groupCheck += 1;
                    }
                    childOrder += 1;
                    totalOrder += 1;
                    // Clear unused
                    item.sortName = null;
                    item.sortText = null;
                    item.group = null;
                    item.groupLower = null;
                }
                // The last group has no following name change, so it is flushed after the loop; in
                // the A, A, B example B gets childCount 1, startPos 2 and groupPos 2.
                if (!TextUtils.isEmpty(groupName)) {
                    addGroupItem(listBlock, groupItems, groupName,
                            groupOrder, groupCheck, totalOrder);
                }
            }
            // No group
            if (!groupMode) {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groupItem.childCount = groupOrder = childItems.size();
                groupItem.checkCount = groupCheck = checkedCount;
                groupItem.allChecked = groupCheck == groupOrder;
                groupItems.add(groupItem);
            }
            // Both arrays are indexed by groupPos; in group mode, index 0 belongs to the leading
            // untitled group with its default counts.
            if (useAdapter && !groupItems.isEmpty()) {
                groupChecked = new boolean[groupItems.size()];
                groupCounts = new int[groupItems.size()];
                for (MainItem.GroupItem item : groupItems) {
                    if (cancelled) {
                        return;
                    }
                    groupChecked[item.groupPos] = item.allChecked;
                    groupCounts[item.groupPos] = item.checkCount;
                }
            }
            // Stores the sorted list and its ids back into the shared cache; search results are
            // not stored there.
            if (!searchFlag) {
                DataBookList dataBook = DataBookBlock.getInstance(context);
                dataBook.items = childItems;
                dataBook.keys = itemIds;
            }
        }
        /**
         * Clears the block's task reference only if it still points to this task, so a newer task
         * started by a setter is not forgotten.
         */
        @Override
        public final void onCancelled() {
            if (blockRef == null) {
                return;
            }
            ListBookBlock listBlock = blockRef.get();
            if (listBlock == null) {
                return;
            }
            if (listBlock.task == this) {
                listBlock.task = null;
            }
            // onListStart is called only when doInBackground has already begun, as recorded by
            // fetched.
            if (fetched && listBlock.listener != null) {
                listBlock.listener.onListStart();
            }
            currentItem = null;
            groupItems = null;
            childItems = null;
            itemIds = null;
            groupChecked = null;
            groupCounts = null;
            checkedFlags = null;
        }
        @Override
        public final void onPostExecute() {
            if (blockRef == null) {
                return;
            }
            ListBookBlock listBlock = blockRef.get();
            if (listBlock == null) {
                return;
            }
            if (listBlock.task == this) {
                listBlock.task = null;
            }
            // A task flagged as cancelled still reaches this method; it releases the task
            // reference above but delivers no result.
            if (cancelled) {
                return;
            }
            if (listBlock.listener != null) {
                // Per-group flags and counts go into checkedFlags and positions, per-item check
                // flags go into hiddenFlags, and the item matching targetId goes into parent.
                ListTaskConfig config = new ListTaskConfig();
                config.items = groupItems;
                config.selected = childItems;
                config.checkedFlags = groupChecked;
                config.positions = groupCounts;
                config.hiddenFlags = checkedFlags;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.depth = -1;
                config.parent = currentItem;
                config.isEdit = useAdapter;
                config.keyword = searchWord;
                listBlock.listener.onConfig(config);
            }
            currentItem = null;
            groupItems = null;
            childItems = null;
            itemIds = null;
            groupChecked = null;
            groupCounts = null;
            checkedFlags = null;
        }
    }
    /**
     * Only sets the flag; the background loop polls cancelled and returns at its next check.
     */
    @Override
    public final void onStart() {
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }
    @Override
    public final boolean isAlbum() {
        return true;
    }
    /**
     * Reloads the whole list with target id -1; the three arguments do not enter the new task.
     */
    @Override
    public final void setOptions(boolean artist, boolean year, boolean album) {
        onStart();
        task = new ListTask(this, -1);
        task.execute(context);
    }
    /**
     * Switches to search mode and uses the given path as the search word for the new task.
     */
    @Override
    public final void setPath(String path) {
        onStart();
        searchMode = true;
        searchText = path;
        task = new ListTask(this, -1);
        task.execute(context);
    }
    /**
     * The id becomes targetId, so the matching item, if present, is passed to the listener as
     * config.parent; ascending does not enter the task.
     */
    @Override
    public final void setItemId(long id, boolean ascending) {
        onStart();
        task = new ListTask(this, id);
        task.execute(context);
    }
    @Override
    public final void setFolder(String path, boolean lock, boolean move) {
        onStart();
        task = new ListTask(this, -1);
        task.execute(context);
    }
    /**
     * Leaves search mode for the next task that is created, but does not start one.
     */
    @Override
    public final void onRelease() {
        searchMode = false;
        searchText = null;
    }
    /**
     * startPos is derived from the running total: a group of 3 items that ends at totalOrder 7
     * starts at position 4.
     */
    public static void addGroupItem(ListBookBlock listBlock, ArrayList<MainItem.GroupItem> items,
                                     String group, int groupOrder, int groupCheck, int totalOrder) {
        if (items == null) {
            return;
        }
        MainItem.GroupItem groupItem = new MainItem.GroupItem();
        groupItem.groupPos = items.size();
        groupItem.type = 0;
        groupItem.title = group;
        groupItem.childCount = groupOrder;
        groupItem.startPos = totalOrder - groupOrder;
        groupItem.checkCount = groupCheck;
        groupItem.allChecked = groupCheck == groupOrder;
        items.add(groupItem);
    }
    /**
     * In group mode the group key is the item's path name, with a lowercased copy for comparing;
     * with style 0 the sort name is the lowercased image text, and it is left unset when the image
     * is empty.
     */
    public static void setSortKeys(MainItem.ChildItem item) {
        if (item == null) {
            return;
        }
        if (PrefList.mBookBlockMode == 6) {
            item.group = item.pathName;
            item.groupLower = item.pathName;
            if (!TextUtils.isEmpty(item.groupLower)) {
                item.groupLower = item.groupLower.toLowerCase(Locale.US);
            }
        }
        if (PrefList.mBookBlockStyle == 0) {
            if (!TextUtils.isEmpty(item.image)) {
                item.sortName = item.image.toLowerCase(Locale.US);
            }
        }
    }
}
