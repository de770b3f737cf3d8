/*
 * Builds the list of stored site permissions, or a keyword search over them, on a background task
 * and hands the result to a listener. Each public setter first cancels any running task through
 * onStart, then starts a fresh ListTask that copies the current search flag and keyword. The task
 * takes the cached DataBookPms items, or reads the DbBookPms table when no items are cached. It
 * then marks checked and highlighted items, sorts, splits items into groups and fills the
 * selection arrays. onPostExecute packs these into a ListTaskConfig for the listener unless the
 * run was cancelled, and non-search runs also write their items and keys back into the cache.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookPms;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPms;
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

public class ListBookPms extends com.mycompany.app.list.ListTask {
    public Context context;
    public com.mycompany.app.list.ListTask.ListTaskListener listener;
    /**
     * The run in flight; onStart flags it cancelled and nulls it, and a run that ends while still
     * current nulls it itself.
     */
    public ListTask task;
    /**
     * isSearch and keyword are copied into each ListTask when it is built, so later changes do not
     * reach a running task.
     */
    public boolean isSearch;
    public String keyword;

    @Override
    public final boolean isAlbum() {
        return true;
    }

    @Override
    public final void setOptions(boolean initEdit, boolean start, boolean forceRestart) {
        onStart();
        task = new ListTask(this, -1, null);
        task.execute(context);
    }

    @Override
    public final void setPath(String path) {
        onStart();
        isSearch = true;
        keyword = path;
        task = new ListTask(this, -1, null);
        task.execute(context);
    }

    @Override
    public final void setItemId(long id, boolean forceRestart) {
        onStart();
        task = new ListTask(this, id, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean bottom, boolean forceRestart) {
        onStart();
        task = new ListTask(this, -1L, path);
        task.execute(context);
    }

    @Override
    public final void onRelease() {
        isSearch = false;
        keyword = null;
    }

    @Override
    public final void onStart() {
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    /**
     * Holds its owner weakly, so a pending run does not keep it alive; results are built in
     * doInBackground and read in onPostExecute.
     */
    public static class ListTask extends MyAsyncTask {
        public final WeakReference<ListBookPms> pmsRef;
        public boolean started;
        public long itemId;
        public String path;

        public boolean isSearch;
        public String keyword;

        public boolean isEdit;
        public ArrayList<MainItem.GroupItem> groups;
        public ArrayList<MainItem.ChildItem> items;
        public ArrayList<Long> keys;
        /**
         * checked and positions are per group and indexed by groupPos, selected is per item and
         * indexed by listPos; all three exist only in edit mode.
         */
        public boolean[] checked;
        public int[] positions;
        public boolean[] selected;
        public int count;

        /**
         * Group positions that hold a highlighted item, with depth as the listPos of the first
         * highlighted item, or -1 if none.
         */
        public ArrayList<Integer> children;
        public int lastGroup = -1;
        public int depth = -1;
        public boolean focusPending;
        public MainItem.ChildItem parent;

        public ListTask(ListBookPms pms, long id, String aPath) {
            // The listener is told onListChanged at construction, before execute is called.
            pmsRef = new WeakReference<>(pms);
            ListBookPms tempPms = pmsRef.get();
            if (tempPms == null) {
                return;
            }

            itemId = id;
            path = aPath;
            isSearch = tempPms.isSearch;
            keyword = tempPms.keyword;
            if (tempPms.listener != null) {
                tempPms.listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            // Lets onCancelled tell whether the background work had begun before it calls
            // onListStart.
            started = true;
            if (pmsRef == null) {
                return;
            }

            ListBookPms pms = pmsRef.get();
            if (pms == null) {
                return;
            }

            Context context = pms.context;
            if (cancelled) {
                return;
            }
            // The first item whose path matches is highlighted, and the flag is then cleared so
            // later items are not.
            focusPending = !TextUtils.isEmpty(path);
            String keyword = this.keyword;
            boolean isSearch = this.isSearch;
            boolean search = false;
            List<?> markList = null;
            // In search mode no checked ids are read, and an empty keyword leaves the source list
            // null, so the result is empty.
            if (isSearch) {
                search = !TextUtils.isEmpty(keyword);
            } else if (pms.listener != null) {
                // In selection mode the checked ids are fetched so the marks survive the reload.
                MainListAdapter adapter = pms.listener.getAdapter();
                if (adapter != null && adapter.selectMode) {
                    isEdit = true;
                    markList = adapter.getCheckedIds();
                }
            }

            items = new ArrayList<>();
            List<MainItem.ChildItem> fileList = null;
            if (isSearch) {
                if (search) {
                    fileList = DataBookSearch.getInstance(context).items;
                }
            } else {
                fileList = DataBookPms.getInstance(context).items;
            }
            if (fileList != null && !fileList.isEmpty()) {
                // The list is copied so the loop is unaffected by changes to the shared list, but
                // the items are the same objects and get mutated.
                fileList = new ArrayList<>(fileList);
                // markSize counts down as marked ids are found; once it reaches zero, for example
                // after both of two marked ids match, every later item is unchecked without a
                // contains lookup.
                int markSize = markList != null ? markList.size() : 0;
                for (MainItem.ChildItem item : fileList) {
                    if (cancelled) {
                        return;
                    }
                    if (markSize > 0) {
                        if (item.isChecked = markList.contains(item.id)) {
                            --markSize;
                        }
                    } else {
                        item.isChecked = false;
                    }
                    item.isHighlight = false;
                    if (focusPending && path.equalsIgnoreCase(item.path)) {
                        focusPending = false;
                        item.isHighlight = true;
                    }
                    // Search items get no new sort keys, since search results are neither sorted
                    // nor grouped by label.
                    if (!isSearch) {
                        applyDisplayText(item);
                    }
                    items.add(item);
                }
            }
            if (cancelled) {
                return;
            }

            // No cached list yet, so read the stored permissions from the database
            if (!isSearch && items.isEmpty()) {
                Cursor cursor = null;
                try {
                    cursor = DbUtil.query(DbBookPms.getInstance(context).getWritableDatabase(),
                            "DbBookPms_table", null, null, null, null);
                    // Rows with an empty path are skipped, and the do-while stops early once the
                    // run is cancelled.
                    if (cursor != null && cursor.moveToFirst()) {
                        int colId = cursor.getColumnIndex("_id");
                        int colPath = cursor.getColumnIndex("_path");
                        int colTime = cursor.getColumnIndex("_time");
                        int colAllow = cursor.getColumnIndex("_allow");
                        int colBlock = cursor.getColumnIndex("_block");
                        do {
                            String text = cursor.getString(colPath);
                            if (TextUtils.isEmpty(text)) {
                                continue;
                            }
                            MainItem.ChildItem item = new MainItem.ChildItem();
                            item.id = cursor.getLong(colId);
                            item.path = text;
                            item.title = text;
                            item.time = cursor.getLong(colTime);
                            item.viewType = 0;
                            item.iconColor = -460552;
                            item.iconRes = R.drawable.outline_public_black_24;
                            item.pmsAllow = cursor.getInt(colAllow);
                            item.pmsBlock = cursor.getInt(colBlock);
                            item.allowText = DbBookPms.getPermText(context, item.pmsAllow);
                            item.blockText = DbBookPms.getPermText(context, item.pmsBlock);
                            if (focusPending && path.equalsIgnoreCase(item.path)) {
                                focusPending = false;
                                item.isHighlight = true;
                            }
                            applyDisplayText(item);
                            items.add(item);
                        }
                        while (!cancelled && cursor.moveToNext());
                    }
                } catch (Exception e) {
                }
                // Closed after the try, so the cursor is released even when the read failed.
                if (cursor != null) {
                    cursor.close();
                }
                if (cancelled) {
                    return;
                }
            }

            groups = new ArrayList<>();
            keys = new ArrayList<>();
            // With sort type 7 an untitled group goes in first, so addGroupItem gives the
            // first labelled group index 1. Each item's groupPos is read before its own group is
            // added, so it equals the index that group will get: the first run of items gets
            // groupPos 1.
            boolean isSort = !isSearch && PrefList.mBookPmsMode == 7;
            if (isSort) {
                MainItem.GroupItem group = new MainItem.GroupItem();
                group.viewType = 0;
                groups.add(group);
            }
            // Keeps items whose lower-cased title contains the keyword; items with no title are
            // dropped.
            if (search && !items.isEmpty()) {
                ArrayList<MainItem.ChildItem> listItem = new ArrayList<>();
                for (MainItem.ChildItem item : items) {
                    if (cancelled) {
                        return;
                    }
                    if (!TextUtils.isEmpty(item.title)
                            && item.title.toLowerCase(Locale.US).contains(keyword)) {
                        listItem.add(item);
                    }
                }
                items = listItem;
            }
            if (!items.isEmpty()) {
                if (!isSearch) {
                    // Only a non-search list is sorted; an error from the comparator is ignored
                    // and the build carries on.
                    try {
                        Collections.sort(items, MainUtil.getComparator(PrefList.mBookPmsMode,
                                PrefList.mBookPmsStyle, PrefList.mBookPmsOption));
                    } catch (Exception e) {
                    }
                }
                if (isEdit) {
                    // One flag per item; listCount is checked against its length before writing.
                    int size = items.size();
                    selected = new boolean[size];
                }
                int sortPrev = 0;
                int groupCount = 0;
                int groupCheck = 0;
                int listCount = 0;
                String label = null;
                for (MainItem.ChildItem item : items) {
                    if (cancelled) {
                        return;
                    }
                    // A null item is skipped before keys or counters change, so listPos stays
                    // contiguous.
                    if (item == null) {
                        continue;
                    }
                    keys.add(item.id);
                    // Trace with labels A, A, B: both A items get groupPos 1; at B the label
                    // changes, so A is added with count 2 and listCount 2, giving startPos 0 and
                    // groupPos 1. B then gets groupPos 2 and is added after the loop with startPos
                    // 2.
                    if (isSort) {
                        // A new label starts a new group
                        if (!TextUtils.isEmpty(label) && !label.equals(item.groupTitle)) {
                            addGroupItem(pms, groups, label, groupCount, groupCheck, listCount);
                            sortPrev = 0;
                            groupCount = 0;
                            groupCheck = 0;
                        }
                        label = item.groupTitle;
                        groupCount += 1;
                        item.groupPos = groups != null ? groups.size() : 0;
                    } else {
                        item.groupPos = 0;
                    }
                    // childPos counts within the current group, while listPos counts across the
                    // whole list.
                    item.childPos = sortPrev;
                    item.listPos = listCount;
                    if (item.id == itemId) {
                        parent = item;
                    }
                    if (item.isChecked && selected != null && listCount < selected.length) {
                        selected[listCount] = true;
                        count += 1;
                        groupCheck += 1;
                    }
                    // children records each group holding a highlighted item, so the listener can
                    // open it.
                    if (item.isHighlight) {
                        if (lastGroup != item.groupPos) {
                            lastGroup = item.groupPos;
                            if (children == null) {
                                children = new ArrayList<>();
                            }
                            if (!children.contains(item.groupPos)) {
                                children.add(item.groupPos);
                            }
                        }
                        if (depth == -1) {
                            depth = item.listPos;
                        }
                    }
                    sortPrev += 1;
                    listCount += 1;
                    // The sort keys are needed only for sorting and grouping, and the next
                    // non-search run sets them again through applyDisplayText.
                    item.titleSort = null;
                    item.extraSort = null;
                    item.groupTitle = null;
                    item.groupSort = null;
                }
                // The last label has no following change to close it, so its group is added here.
                if (!TextUtils.isEmpty(label)) {
                    addGroupItem(pms, groups, label, groupCount, groupCheck, listCount);
                }
            }
            // Without sort type 7, one untitled group holds every item; with no items, 0 equals 0
            // and it counts as all checked.
            if (!isSort) {
                MainItem.GroupItem group = new MainItem.GroupItem();
                group.viewType = 0;
                group.childCount = items.size();
                group.checkCount = count;
                group.allChecked = group.checkCount == group.childCount;
                groups.add(group);
            }
            if (isEdit && !groups.isEmpty()) {
                int size = groups.size();
                checked = new boolean[size];
                positions = new int[size];
                // Indexing by groupPos works because addGroupItem sets it to the group's index in
                // the list.
                for (MainItem.GroupItem item : groups) {
                    if (cancelled) {
                        return;
                    }
                    checked[item.groupPos] = item.allChecked;
                    positions[item.groupPos] = item.checkCount;
                }
            }

            if (!isSearch) {
                // Writing back lets the next non-search run use these items and skip the database.
                DataBookList dataBookList = DataBookPms.getInstance(context);
                dataBookList.items = items;
                dataBookList.keys = keys;
            }
        }

        @Override
        public final void onCancelled() {
            if (pmsRef == null) {
                return;
            }
            ListBookPms pms = pmsRef.get();
            if (pms == null) {
                return;
            }
            if (pms.task == this) {
                pms.task = null;
            }
            if (started && pms.listener != null) {
                pms.listener.onListStart();
            }
            path = null;

            parent = null;
            groups = null;
            items = null;
            keys = null;
            checked = null;
            positions = null;
            selected = null;
            children = null;
        }

        @Override
        public final void onPostExecute() {
            if (pmsRef == null) {
                return;
            }
            ListBookPms pms = pmsRef.get();
            if (pms == null) {
                return;
            }
            if (pms.task == this) {
                pms.task = null;
            }
            // pms.task is cleared first, if it still refers to this run, so a new task can start.
            // A cancelled run delivers nothing.
            if (cancelled) {
                return;
            }
            if (pms.listener != null) {
                com.mycompany.app.list.ListTask.ListTaskConfig config =
                        new com.mycompany.app.list.ListTask.ListTaskConfig();
                config.items = groups;
                config.selected = items;
                config.checkedFlags = checked;
                config.positions = positions;
                config.hiddenFlags = selected;
                config.count = count;
                config.sortOrder = -1;
                config.children = children;
                config.depth = depth;
                config.parent = parent;
                config.isEdit = isEdit;
                config.keyword = keyword;
                pms.listener.onConfig(config);
            }
            // References are dropped once delivered, so a finished task does not hold the lists.
            path = null;

            parent = null;
            groups = null;
            items = null;
            keys = null;
            checked = null;
            positions = null;
            selected = null;
            children = null;
        }
    }

    public static void addGroupItem(ListBookPms pms, ArrayList<MainItem.GroupItem> list,
                                    String title, int count, int check, int listCount) {
        if (list == null) {
            return;
        }
        MainItem.GroupItem item = new MainItem.GroupItem();
        item.groupPos = list.size();
        item.viewType = 0;
        item.title = title;
        item.childCount = count;
        item.startPos = listCount - count;
        item.checkCount = check;
        item.allChecked = item.checkCount == item.childCount;
        list.add(item);
    }

    public static void applyDisplayText(MainItem.ChildItem item) {
        // Sort type 7 groups the items by their permission text
        if (PrefList.mBookPmsMode == 7) {
            String text = item.allowText;
            if (TextUtils.isEmpty(text)) {
                text = "No permission";
            }
            item.groupTitle = text;
            item.groupSort = text;
        }
        if (PrefList.mBookPmsStyle == 0 && !TextUtils.isEmpty(item.title)) {
            item.titleSort = item.title.toLowerCase(Locale.US);
        }
    }
}
