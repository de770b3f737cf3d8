/*
 * Loads the saved links into an expandable list on a background task. Each public setter first
 * cancels any running task through onStart, then starts a new ListTask that copies the search flag
 * and text at that moment. The task takes its rows from the search results, from the cached link
 * list, or from the links database table when that cache is empty. It then filters, sorts, groups
 * and marks the checked and highlighted rows. Outside search mode the finished rows are written
 * back to the cache, and onPostExecute hands everything to the listener as a ListTaskConfig.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookLink;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookLink;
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

public class ListBookLink extends com.mycompany.app.list.ListTask {

    public Context context;
    public ListTaskListener listener;

    /**
     * Each new ListTask reads these two fields when it is built; setPath sets them and onRelease
     * clears them.
     */
    public boolean search;
    public String searchText;

    /**
     * The task started last. onStart flags it cancelled and drops it, and the task clears this
     * field itself when it finishes or is cancelled, but only if it is still the current one.
     */
    public ListTask task;

    /**
     * Runs one load. Results stay in these fields between doInBackground and onPostExecute, and
     * onPostExecute or onCancelled sets them back to null afterwards.
     */
    public static class ListTask extends MyAsyncTask
    {
        /**
         * Held weakly so a pending task does not keep the ListBookLink alive; every step returns
         * early once it is gone.
         */
        public final WeakReference<ListBookLink> linkRef;
        /**
         * The link to highlight: the first item whose link equals it, ignoring case, is marked.
         */
        public String query;

        public ArrayList<MainItem.GroupItem> groupItems;
        public ArrayList<MainItem.ChildItem> childItems;
        public ArrayList<Long> itemIds;
        /**
         * groupSelected and groupPositions are indexed by group position, and checked is indexed
         * by flat item position.
         */
        public boolean[] groupSelected;
        public int[] groupPositions;
        public boolean[] checked;
        public int checkedCount;
        public MainItem.ChildItem currentItem;
        /**
         * The item with this id becomes currentItem; every setter except setItemId passes -1.
         */
        public long targetId;
        public boolean hasChecks;
        /**
         * Group of the last highlighted item, so a group is added to highlightGroups only when the
         * highlights move to another group.
         */
        public int lastGroup = -1;
        public int highlightPosition = -1;
        public ArrayList<Integer> highlightGroups;
        public boolean highlightPending;
        /**
         * Set as soon as doInBackground starts; onCancelled uses it to notify the listener only if
         * the background work had begun.
         */
        public boolean loaded;

        /**
         * Copied from the ListBookLink at construction so a later setPath or onRelease does not
         * change a load already running.
         */
        public boolean searchMode;
        public String searchText;


        public ListTask(ListBookLink listLink, long id, String query)
        {
            linkRef = new WeakReference<>(listLink);
            ListBookLink link = linkRef.get();
            if (link == null) {
                return;
            }
            targetId = id;
            this.query = query;
            searchMode = link.search;
            searchText = link.searchText;

            // The listener hears about the change before the task is executed.
            if (link.listener != null) {
                link.listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground()
        {
            loaded = true;
            if (linkRef == null) {
                return;
            }
            ListBookLink link = linkRef.get();
            if (link == null) {
                return;
            }
            final Context context = link.context;
            if (cancelled) {
                return;
            }
            // Highlighting is only attempted when a query was given, and it stops after the first
            // match.
            highlightPending = !TextUtils.isEmpty(query);
            String searchText = this.searchText;
            boolean searchMode = this.searchMode;
            boolean isSearch = false;
            List<Long> checkIds = null;
            // Checked ids are collected only outside search mode, and only while the adapter is in
            // select mode. In search mode checkIds stays null, so every search item ends up
            // unchecked.
            if (searchMode) {
                isSearch = !TextUtils.isEmpty(searchText);
            } else {
                if (link.listener != null) {
                    MainListAdapter adapter = link.listener.getAdapter();
                    if (adapter != null && adapter.selectMode) {
                        hasChecks = true;
                        checkIds = adapter.getCheckedIds();
                    }
                }
            }
            childItems = new ArrayList<>();
            if (searchMode) {
                List<MainItem.ChildItem> list = null;
                if (isSearch) {
                    list = DataBookSearch.getInstance(context).items;
                }
                if (list != null && !list.isEmpty()) {
                    // Iterates over a copy of the shared list, but the items are the same objects,
                    // so their flags are rewritten here.
                    List<MainItem.ChildItem> copyItems = new ArrayList<>(list);
                    int checkSize = 0;
                    if (checkIds != null) {
                        checkSize = checkIds.size();
                    }
                    int checkCount = 0;
                    for (MainItem.ChildItem item : copyItems) {
                        if (cancelled) {
                            return;
                        }
                        // Once as many matches as there are checked ids have been found, the
                        // remaining items are set unchecked without searching the list again. With
                        // ids {5, 9}, no contains call is made after items 5 and 9 are found.
                        if (checkCount < checkSize) {
                            item.isChecked = checkIds.contains(item.id);
                            if (item.isChecked) {
                                checkCount += 1;
                            }
                        } else {
                            item.isChecked = false;
                        }
                        item.isHighlight = false;
                        childItems.add(item);
                    }
                }
            } else {
                DataBookList dataList = DataBookLink.getInstance(context);
                // Uses the rows cached by an earlier load, so the database is read only when this
                // cache is empty.
                if (dataList.items != null && !dataList.items.isEmpty()) {
                    List<MainItem.ChildItem> copyItems = new ArrayList<>(dataList.items);
                    int checkSize = 0;
                    if (checkIds != null) {
                        checkSize = checkIds.size();
                    }
                    int checkCount = 0;
                    for (MainItem.ChildItem item : copyItems) {
                        if (cancelled) {
                            return;
                        }
                        if (checkCount < checkSize) {
                            item.isChecked = checkIds.contains(item.id);
                            if (item.isChecked) {
                                checkCount += 1;
                            }
                        } else {
                            item.isChecked = false;
                        }
                        item.isHighlight = false;
                        if (highlightPending && query.equalsIgnoreCase(item.link)) {
                            highlightPending = false;
                            item.isHighlight = true;
                        }
                        // Fills the keys the sort and the grouping read; they are cleared again in
                        // the numbering loop below.
                        prepareSortKeys(item);
                        childItems.add(item);
                    }
                }
            }
            if (cancelled) {
                return;
            }
            // With no cached rows outside search mode, every row of the link table is read
            // instead.
            if (!searchMode && childItems.isEmpty()) {
                Cursor cursor = null;
                try {
                    DbBookLink linkDb = DbBookLink.getInstance(context);
                    SQLiteDatabase db = linkDb.getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookLink_table", null, null,
                            null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int idxId = cursor.getColumnIndex("_id");
                        int idxPath = cursor.getColumnIndex("_path");
                        int idxTime = cursor.getColumnIndex("_time");
                        do {
                            String path = cursor.getString(idxPath);
                            // Inside a do-while, continue still runs the moveToNext condition, so
                            // an empty path skips the row without ending the loop.
                            if (TextUtils.isEmpty(path)) {
                                continue;
                            }
                            MainItem.ChildItem item = new MainItem.ChildItem();
                            item.id = cursor.getLong(idxId);
                            item.link = path;
                            item.path = path;
                            item.time = cursor.getLong(idxTime);
                            item.type = 0;
                            item.textColor = -460552;
                            item.iconRes = R.drawable.outline_public_black_24;
                            item.name = MainUtil.getUrlName(item.path, false);
                            // Only the first row whose link equals the query, ignoring case, is
                            // highlighted, as for items taken from the cache.
                            if (highlightPending && query.equalsIgnoreCase(item.link)) {
                                highlightPending = false;
                                item.isHighlight = true;
                            }
                            prepareSortKeys(item);
                            childItems.add(item);
                        } while (!cancelled && cursor.moveToNext());
                    }
                } catch (Exception e) {
                    // ignore
                }
                // Closing here rather than inside the try means the cursor is also closed after a
                // caught exception.
                if (cursor != null) {
                    cursor.close();
                }
                if (cancelled) {
                    return;
                }
            }
            groupItems = new ArrayList<>();
            itemIds = new ArrayList<>();
            int checkSize = 0;
            // only group type 6 fills nameKey, so any other type means no grouping
            boolean groupEnabled = !searchMode && PrefList.mBookLinkMode == 6;
            // The leading group takes index 0, so the name groups added later by addGroup start at
            // index 1.
            if (groupEnabled) {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groupItems.add(groupItem);
            }
            // Keeps only items whose path, lowercased with Locale.US, contains searchText; items
            // without a path are dropped.
            if (isSearch && !childItems.isEmpty()) {
                ArrayList<MainItem.ChildItem> searchItems = new ArrayList<>();
                for (MainItem.ChildItem item : childItems) {
                    if (cancelled) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.path)) {
                        continue;
                    }
                    if (item.path.toLowerCase(Locale.US).contains(searchText)) {
                        searchItems.add(item);
                    }
                }
                childItems = searchItems;
            }
            int position = 0;
            int posInGroup = 0;
            String groupName = null;
            int groupCount = 0;
            int groupChecked = 0;
            if (!childItems.isEmpty()) {
                // Search results keep their order. Other rows are sorted by the comparator that
                // the three link preferences select, and an exception from the sort is ignored.
                if (!searchMode) {
                    try {
                        Collections.sort(childItems, MainUtil.getComparator(
                                PrefList.mBookLinkMode, PrefList.mBookLinkStyle, PrefList.mBookLinkOption));
                    } catch (Exception e) {
                        // ignore
                    }
                }
                // Sized to the filtered list, so checked[position] lines up with item.position.
                if (hasChecks) {
                    checkSize = childItems.size();
                    checked = new boolean[checkSize];
                }
                for (MainItem.ChildItem item : childItems) {
                    if (cancelled) {
                        return;
                    }
                    if (item == null) {
                        continue;
                    }
                    itemIds.add(item.id);
                    // A new group starts whenever nameKey changes. With names A, A, B: both A
                    // items get groupPos 1. At B, group 1 is added with 2 children and startPos 0,
                    // and B gets groupPos 2. After the loop, group 2 is added with 1 child and
                    // startPos 2.
                    if (groupEnabled) {
                        if (!TextUtils.isEmpty(groupName) && !groupName.equals(item.nameKey)) {
                            addGroup(link, groupItems, groupName, groupCount, groupChecked, position);
                            posInGroup = 0;
                            groupCount = 0;
                            groupChecked = 0;
                        }
                        groupName = item.nameKey;
                        groupCount++;
                        // groupItems.size() is the index the current run's group will get when
                        // addGroup appends it, so each item points at a group that is added only
                        // after its run ends.
                        item.groupPos = groupItems != null ? groupItems.size() : 0;
                    } else {
                        item.groupPos = 0;
                    }
                    item.childPos = posInGroup;
                    item.position = position;
                    // If ids are repeated, the last matching item wins.
                    if (item.id == targetId) {
                        currentItem = item;
                    }
                    // Counts toward both the overall checked total and the current run's count,
                    // which addGroup uses.
                    if (item.isChecked && checked != null && position < checkSize) {
                        checked[position] = true;
                        checkedCount++;
                        groupChecked += 1;
                    }
                    // highlightGroups collects the groups that hold highlighted rows;
                    // highlightPosition keeps only the first highlighted row.
                    if (item.isHighlight) {
                        if (lastGroup != item.groupPos) {
                            lastGroup = item.groupPos;
                            if (highlightGroups == null) {
                                highlightGroups = new ArrayList<>();
                            }
                            if (!highlightGroups.contains(item.groupPos)) {
                                highlightGroups.add(item.groupPos);
                            }
                        }
                        if (highlightPosition == -1) {
                            highlightPosition = item.position;
                        }
                    }
                    posInGroup++;
                    position++;
                    // Positions are fixed now, so the sort and grouping keys are cleared on the
                    // items that will be kept in the cache.
                    item.pathLower = null;
                    item.extra = null;
                    item.nameKey = null;
                    item.nameKeyLower = null;
                }
                // The last run has no following item to trigger addGroup, so it is added here.
                if (!TextUtils.isEmpty(groupName)) {
                    addGroup(link, groupItems, groupName, groupCount, groupChecked, position);
                }
            }
            // Without grouping, all rows share one group. allChecked compares the counts, so 3
            // checked of 3 gives true, and so does 0 of 0.
            if (!groupEnabled) {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groupItem.childCount = childItems.size();
                groupItem.checkCount = checkedCount;
                groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
                groupItems.add(groupItem);
            }

            // Each group is stored at its own groupPos: groupSelected gets its all-checked flag
            // and groupPositions its checked count.
            if (hasChecks && !groupItems.isEmpty()) {
                checkSize = groupItems.size();
                groupSelected = new boolean[checkSize];
                groupPositions = new int[checkSize];
                for (MainItem.GroupItem item : groupItems) {
                    if (cancelled) {
                        return;
                    }
                    int index = item.groupPos;
                    groupSelected[index] = item.allChecked;
                    groupPositions[index] = item.checkCount;
                }
            }
            // Stores the sorted rows and their ids as the new cache, so the next load outside
            // search mode skips the database.
            if (!searchMode) {
                DataBookList dataList = DataBookLink.getInstance(context);
                dataList.items = childItems;
                dataList.keys = itemIds;
            }
        }

        @Override
        public final void onPostExecute() {
            if (linkRef == null) {
                return;
            }
            ListBookLink link = linkRef.get();
            if (link == null) {
                return;
            }
            // The outer reference is cleared even when the task was cancelled, so it never points
            // at a finished task.
            if (link.task == this) {
                link.task = null;
            }
            if (cancelled) {
                return;
            }
            if (link.listener != null) {
                // Results map onto config fields as written here, not by matching names. For
                // example, the flat checked flags go into hiddenFlags, highlightGroups into
                // children and the first highlight position into depth.
                ListTaskConfig config = new ListTaskConfig();
                config.items = groupItems;
                config.selected = childItems;
                config.checkedFlags = groupSelected;
                config.positions = groupPositions;
                config.hiddenFlags = checked;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = highlightGroups;
                config.depth = highlightPosition;
                config.parent = currentItem;
                config.isEdit = hasChecks;
                config.keyword = searchText;
                link.listener.onConfig(config);
            }
            // Drops the task's references to the results, which the listener now holds through the
            // config.
            query = null;
            currentItem = null;
            groupItems = null;
            childItems = null;
            itemIds = null;
            groupSelected = null;
            groupPositions = null;
            checked = null;
            highlightGroups = null;
        }

        @Override
        public final void onCancelled() {
            if (linkRef == null) {
                return;
            }
            ListBookLink link = linkRef.get();
            if (link == null) {
                return;
            }
            if (link.task == this) {
                link.task = null;
            }
            // The listener is told to start over only if doInBackground had begun.
            if (loaded && link.listener != null) {
                link.listener.onListStart();
            }
            query = null;
            currentItem = null;
            groupItems = null;
            childItems = null;
            itemIds = null;
            groupSelected = null;
            groupPositions = null;
            checked = null;
            highlightGroups = null;
        }
    }

    /**
     * Fills the keys read when sorting and grouping. nameKey and nameKeyLower are set only in
     * group mode 6, and pathLower only in style 0. It runs for each item outside search mode
     * before the sort, and the numbering loop clears these keys afterwards.
     */
    public static void prepareSortKeys(MainItem.ChildItem item) {
        // group type 6 groups by name
        if (PrefList.mBookLinkMode == 6) {
            item.nameKey = item.name;
            item.nameKeyLower = item.name;
            if (!TextUtils.isEmpty(item.name)) {
                item.nameKeyLower = item.nameKeyLower.toLowerCase(Locale.US);
            }
        }
        if (PrefList.mBookLinkStyle == 0
                && !TextUtils.isEmpty(item.path)) {
            item.pathLower = item.path.toLowerCase(Locale.US);
        }
    }

    /**
     * Appends the group for a finished run of items sharing one name. position is the flat index
     * just past the run, so startPos = position - groupCount; a run of 2 ending before position 5
     * starts at 3. allChecked is true when every item in the run was checked. Nothing is added
     * when groupItems is null.
     */
    public static void addGroup(ListBookLink link, ArrayList<MainItem.GroupItem> groupItems,
                                 String groupName, int groupCount,
                                 int groupChecked, int position) {
        if (groupItems == null) {
            return;
        }
        MainItem.GroupItem groupItem = new MainItem.GroupItem();
        groupItem.groupPos = groupItems.size();
        groupItem.type = 0;
        groupItem.title = groupName;
        groupItem.childCount = groupCount;
        groupItem.startPos = position - groupCount;
        groupItem.checkCount = groupChecked;
        groupItem.allChecked = groupItem.checkCount == groupCount;
        groupItems.add(groupItem);
    }

    /**
     * Cancels by flag only: the running task checks cancelled between items and returns, and its
     * onPostExecute then skips the listener.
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

    @Override
    public final void setOptions(boolean isSlide, boolean isLaunch, boolean isReset) {
        onStart();
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setPath(String searchText) {
        onStart();
        search = true;
        this.searchText = searchText;
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setItemId(long id, boolean isSlide) {
        onStart();
        task = new ListTask(this, id, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean isSlide, boolean isSearched) {
        onStart();
        task = new ListTask(this, -1L, path);
        task.execute(context);
    }

    @Override
    public final void onRelease() {
        search = false;
        searchText = null;
    }
}
