/*
 * Builds the PDF book list on a background task and hands the finished groups and children to a
 * listener. Each public setter first cancels any running task through onStart and then starts a
 * new ListTask, which captures the search flag and query when it is constructed. The task takes
 * items from the search data or the shared PDF list, reads the database table only when that list
 * is empty, marks checked and selected items, filters, sorts and splits them into groups. Outside
 * search mode it writes the result back to the shared list, and onPostExecute passes everything to
 * the listener in one ListTaskConfig.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookPdf;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookPdf;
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

public class ListBookPdf extends com.mycompany.app.list.ListTask {

    public Context context;
    public ListTaskListener listener;
    public ListTask task;
    public boolean searching;
    public String query;

    /**
     * Worker that does one list build; its fields hold the results of doInBackground until
     * onPostExecute or onCancelled hands them over and clears them.
     */
    public static class ListTask extends MyAsyncTask {
        public final WeakReference<ListBookPdf> parent;
        public String keyword;
        public long targetId;
        public boolean started;

        public ArrayList<MainItem.GroupItem> groups;
        public ArrayList<MainItem.ChildItem> items;
        public ArrayList<Long> itemIds;
        public MainItem.ChildItem selectedItem;

        public boolean[] groupChecked;
        public int[] groupPositions;
        public boolean[] checkedItems;
        public int checkedCount;

        public boolean searchMode;
        public String searchQuery;
        public boolean hasQuery;

        public boolean checkMode;
        public ArrayList<Integer> selectedGroups;
        public int lastGroup = -1;
        public int firstPosition = -1;

        /**
         * Search flag and query are copied from the owner here, so later changes to the owner do
         * not affect a task that already exists; the listener is notified before the task runs.
         */
        public ListTask(ListBookPdf listBookPdf, long targetId, String keyword) {
            parent = new WeakReference<>(listBookPdf);
            ListBookPdf owner = parent.get();
            if (owner == null) {
                return;
            }
            this.targetId = targetId;
            this.keyword = keyword;
            searchMode = owner.searching;
            searchQuery = owner.query;

            final ListTaskListener listener = owner.listener;
            if (listener != null) {
                listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            // Read by onCancelled, which calls onListStart only for a task that had begun running.
            started = true;
            ListBookPdf listBookPdf = parent.get();
            if (listBookPdf == null) {
                return;
            }
            Context context = listBookPdf.context;
            if (cancelled) {
                return;
            }
            // hasQuery depends on the keyword, which is the folder path given to setFolder, not
            // the search query; it decides which items become selected.
            if (TextUtils.isEmpty(keyword)) {
                hasQuery = false;
            } else {
                hasQuery = true;
            }

            String query = searchQuery;
            boolean useQuery = false;
            List<?> hashItems = null;
            List<MainItem.ChildItem> currentItems = null;
            // In search mode with an empty query no source list is taken, so items stays empty and
            // only the single ungrouped group is produced.
            if (searchMode) {
                useQuery = !TextUtils.isEmpty(query);
                if (useQuery) {
                    currentItems = DataBookSearch.getInstance(context).items;
                }
            } else {
                final ListTaskListener listener = listBookPdf.listener;
                if (listener != null) {
                    MainListAdapter adapter = listener.getAdapter();
                    // Checked ids are collected only while the adapter is in select mode;
                    // checkMode then makes the grouping step build the per-position and per-group
                    // check arrays.
                    if (adapter != null && adapter.selectMode) {
                        checkMode = true;
                        hashItems = adapter.getCheckedIds();
                    }
                }
                currentItems = DataBookPdf.getInstance(context).items;
            }

            items = new ArrayList<>();
            if (currentItems != null && !currentItems.isEmpty()) {
                int checkSize = 0;
                if (hashItems != null) {
                    checkSize = hashItems.size();
                }
                int checkApply = 0;
                // The loop walks a copy of the source list, so changes to that list made elsewhere
                // during the run do not disturb the iteration.
                for (MainItem.ChildItem item : new ArrayList<>(currentItems)) {
                    if (cancelled) {
                        return;
                    }
                    // Once as many items have matched as there are checked ids, the rest are
                    // cleared without a lookup; with 2 checked ids in 100 items, lookups stop
                    // after the second match.
                    if (checkApply < checkSize) {
                        item.isChecked = hashItems.contains(item.id);
                        if (item.isChecked) {
                            checkApply++;
                        }
                    } else {
                        item.isChecked = false;
                    }
                    item.isSelected = hasQuery && keyword.equals(item.path);

                    if (!searchMode) {
                        // Sort keys are built only outside search mode, because only that mode
                        // sorts and groups the items.
                        setSortKeys(item);
                    }
                    items.add(item);
                }
            }

            /**
             * createItems
             */
            if (cancelled) {
                return;
            }
            if (!searchMode) {
                // The table is read only when the shared list is empty; after a run stores its
                // result back, later runs reuse it.
                if (items.isEmpty()) {
                    Cursor cursor = null;
                    try {
                        DbBookPdf pdfDb = DbBookPdf.getInstance(context);
                        cursor = DbUtil.query(pdfDb.getWritableDatabase(), "DbBookPdf_table", null,
                                null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int idIdx = cursor.getColumnIndex("_id");
                            int pathIdx = cursor.getColumnIndex("_path");
                            int nameIdx = cursor.getColumnIndex("_name");
                            int countIdx = cursor.getColumnIndex("_count");
                            int indexIdx = cursor.getColumnIndex("_index");
                            int pageIdx = cursor.getColumnIndex("_page");
                            int timeIdx = cursor.getColumnIndex("_time");
                            do {
                                String name = cursor.getString(nameIdx);
                                MainItem.ChildItem item = new MainItem.ChildItem();
                                item.id = cursor.getLong(idIdx);
                                item.path = cursor.getString(pathIdx);
                                item.count = (int) cursor.getLong(countIdx);
                                item.index = (int) cursor.getLong(indexIdx);
                                item.page = cursor.getInt(pageIdx);

                                // Info and progress are derived from the page count, index and
                                // page values just read, so they must be set after those fields.
                                item.info = MainUtil.getBookInfo(item.count, item.index, item.page, item.path);
                                item.time = cursor.getLong(timeIdx);
                                item.name = name;
                                item.iconType = 11;
                                item.bgColor = -460552;
                                item.iconRes = R.drawable.outline_picture_as_pdf_black_24;
                                item.progress = MainUtil.getProgress(item.count, item.index);
                                // Matches the first pass: a row whose path equals the keyword
                                // starts out selected.
                                if (hasQuery) {
                                    item.isSelected = keyword.equals(item.path);
                                }
                                setSortKeys(item);
                                items.add(item);
                                if (cancelled) {
                                    return;
                                }
                            } while (cursor.moveToNext());
                        }
                    } catch (Exception e) {
                        // a failed read leaves the list as collected so far
                    } finally {
                        // The cursor is closed on every path, including the early return on
                        // cancellation inside the loop.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    if (cancelled) {
                        return;
                    }
                }
            }

            /**
             * updateGroups
             */
            groups = new ArrayList<>();
            itemIds = new ArrayList<>();
            boolean groupUse = false;
            // Grouping is used only outside search mode and when the album mode preference is
            // non-zero; the first group added is an untitled placeholder, so real groups start at
            // position 1.
            if (!searchMode && PrefList.mBookAlbumMode != 0) {
                groupUse = true;
            }
            if (groupUse) {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groups.add(groupItem);
            }
            // Filtering runs only in search mode with a non-empty query; items without a name are
            // dropped, and a match means the lower-cased name contains the query as given.
            if (useQuery && !items.isEmpty()) {
                ArrayList<MainItem.ChildItem> srcItems = new ArrayList<>();
                for (MainItem.ChildItem item : items) {
                    if (cancelled) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.name)) {
                        continue;
                    }
                    if (item.name.toLowerCase(Locale.US).contains(query)) {
                        srcItems.add(item);
                    }
                }
                items = srcItems;
            }

            ArrayList<MainItem.ChildItem> destItems = items;
            if (!destItems.isEmpty()) {
                if (!searchMode) {
                    try {
                        Collections.sort(destItems, MainUtil.getComparator(PrefList.mBookAlbumMode,
                                PrefList.mBookAlbumStyle, PrefList.mBookAlbumOption));
                    } catch (Exception e) {
                        // keep the unsorted order
                    }
                }
                String title = null;
                String groupKey = null;
                int childPos = 0;
                int groupCount = 0;
                int groupCheck = 0;
                int outPos = 0;
                boolean[] checked = null;
                // One flag per item, indexed by output position, so the array is as long as the
                // filtered and sorted list.
                if (checkMode) {
                    int checkSize = items.size();
                    checked = new boolean[checkSize];
                    checkedItems = checked;
                }
                for (MainItem.ChildItem item : items) {
                    if (cancelled) {
                        return;
                    }
                    // A null entry gets no position and does not advance outPos, so the positions
                    // of the items after it stay contiguous.
                    if (item == null) {
                        continue;
                    }

                    itemIds.add(item.id);
                    if (groupUse) {
                        // A group is closed when the key changes. Trace with keys A, A, B: the
                        // third item closes a group of two with startPos 0, and the final call
                        // closes B with one child at startPos 2. An empty key never closes a
                        // group, so such items join whatever group follows.
                        if (!TextUtils.isEmpty(groupKey) && !groupKey.equals(item.sortGroup)) {
                            addGroupItem(listBookPdf, groups, title, groupCount, groupCheck,
                                    outPos);
                            childPos = 0;
                            groupCount = 0;
                            groupCheck = 0;
                        }
                        groupKey = item.sortGroup;
                        // The title is overwritten by each child, so a closed group is titled with
                        // the name of its last item.
                        title = item.name;
                        ++groupCount;
                        // The group being filled has not been added yet, so its future index
                        // equals the current size of the group list.
                        item.groupPos = groups.size();
                    } else {
                        item.groupPos = 0;
                    }
                    item.childPos = childPos;
                    item.listPos = outPos;

                    // Only the item whose id equals the target given to setItemId is recorded; the
                    // constructor's -1 target is not matched by the rows read here unless an id is
                    // -1.
                    if (item.id == targetId) {
                        selectedItem = item;
                    }
                    if (item.isChecked && checked != null && outPos < checked.length) {
                        checked[outPos] = true;
                        ++checkedCount;
                        ++groupCheck;
                    }

                    if (item.isSelected) {
                        // lastGroup skips repeat work for consecutive selected items in the same
                        // group, and the contains check stops a group from being listed twice when
                        // selections are not consecutive.
                        if (lastGroup != item.groupPos) {
                            lastGroup = item.groupPos;
                            if (selectedGroups == null) {
                                selectedGroups = new ArrayList<>();
                            }
                            if (!selectedGroups.contains(item.groupPos)) {
                                selectedGroups.add(item.groupPos);
                            }
                        }
                        // Keeps the output position of the first selected item only.
                        if (firstPosition == -1) {
                            firstPosition = item.listPos;
                        }
                    }

                    ++childPos;
                    ++outPos;

                    // String sort keys are needed only for sorting and grouping; they are dropped
                    // here and rebuilt by setSortKeys on the next run, since the items are stored
                    // back into the shared list.
                    item.sortName = null;
                    item.sortExtra = null;
                    item.sortGroup = null;
                    item.sortGroupName = null;
                }
                // The last group has no following key change, so it is closed here.
                if (groupUse) {
                    addGroupItem(listBookPdf, groups, title, groupCount, groupCheck,
                            outPos);
                }
            }

            // Without grouping a single group holds every item; with no items and no checks, 0
            // equals 0 and allChecked is true.
            if (!groupUse) {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groupItem.childCount = items.size();
                groupItem.checkCount = checkedCount;
                groupItem.allChecked = groupItem.childCount == groupItem.checkCount;
                groups.add(groupItem);
            }

            // Both arrays are indexed by each group's own groupPos, so those positions must stay
            // within the number of groups.
            if (checkMode && !groups.isEmpty()) {
                int groupSize = groups.size();
                groupChecked = new boolean[groupSize];
                groupPositions = new int[groupSize];
                for (MainItem.GroupItem group : groups) {
                    if (cancelled) {
                        return;
                    }
                    int pos = group.groupPos;
                    groupChecked[pos] = group.allChecked;
                    groupPositions[pos] = group.checkCount;
                }
            }

            // Outside search mode the result is stored back into the shared list, which the next
            // non-search run reads at the top of this method, so the database is queried again
            // only while that list is empty.
            if (!searchMode) {
                DataBookList dataList = DataBookPdf.getInstance(context);
                dataList.items = items;
                dataList.keys = itemIds;
            }
        }

        @Override
        public final void onCancelled() {
            ListBookPdf listBookPdf = parent.get();
            if (listBookPdf == null) {
                return;
            }
            if (listBookPdf.task == this) {
                listBookPdf.task = null;
            }
            if (started) {
                final ListTaskListener listener = listBookPdf.listener;
                if (listener != null) {
                    listener.onListStart();
                }
            }
            // Results are dropped so the finished task holds no references to the items or groups.
            keyword = null;
            items = null;
            groups = null;
            itemIds = null;
            groupChecked = null;
            groupPositions = null;
            checkedItems = null;
            selectedItem = null;
            selectedGroups = null;
        }

        @Override
        public final void onPostExecute() {
            ListBookPdf listBookPdf = parent.get();
            if (listBookPdf == null) {
                return;
            }
            listBookPdf.task = null;
            // A cancelled task returns here without notifying the listener, so a run that was
            // replaced by a newer one delivers no result.
            if (cancelled) {
                return;
            }
            final ListTaskListener listener = listBookPdf.listener;
            if (listener != null) {
                // Packs all results into one object; the selected item, first selected position
                // and check mode come from the grouping step in doInBackground.
                ListTaskConfig config = new ListTaskConfig();
                config.items = groups;
                config.selected = items;
                config.checkedFlags = groupChecked;
                config.positions = groupPositions;
                config.hiddenFlags = checkedItems;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = selectedGroups;
                config.depth = firstPosition;
                config.parent = selectedItem;
                config.isEdit = checkMode;
                config.keyword = searchQuery;
                listener.onConfig(config);
            }
            keyword = null;
            items = null;
            groups = null;
            itemIds = null;
            groupChecked = null;
            groupPositions = null;
            checkedItems = null;
            selectedItem = null;
            selectedGroups = null;
        }
    }

    /**
     * Closes one group. startPos is counted back from the output position after the group's last
     * child: 3 children ending at outPos 5 give startPos 2. allChecked holds only when every child
     * is checked, including 0 of 0.
     */
    public static void addGroupItem(ListBookPdf listBookPdf, ArrayList<MainItem.GroupItem> groupList, String name, int childCount, int checkCount, int outPos) {
        if (groupList == null) {
            return;
        }
        MainItem.GroupItem groupItem = new MainItem.GroupItem();
        groupItem.groupPos = groupList.size();
        groupItem.type = 0;
        groupItem.title = name;
        groupItem.childCount = childCount;
        groupItem.startPos = outPos - childCount;
        groupItem.checkCount = checkCount;
        groupItem.allChecked = (checkCount == childCount);
        groupList.add(groupItem);
    }

    /**
     * Reads the album preferences when called, so the keys match the comparator chosen for sorting
     * only if those preferences do not change between the two steps.
     */
    public static void setSortKeys(MainItem.ChildItem childItem) {
        // In mode 2 items are grouped by path, so only items with the same path share a group.
        if (PrefList.mBookAlbumMode == 2) {
            childItem.sortGroup = childItem.path;
            childItem.sortGroupName = childItem.name;
            if (!TextUtils.isEmpty(childItem.sortGroupName)) {
                childItem.sortGroupName = childItem.sortGroupName.toLowerCase(Locale.US);
            }
        }
        if (PrefList.mBookAlbumStyle == 0) {
            if (!TextUtils.isEmpty(childItem.name)) {
                childItem.sortName = childItem.name.toLowerCase(Locale.US);
            }
            // Example: index 3 and page 5 give 3 × 10 + 5 = 35.
            childItem.sortNumber = (childItem.index * 10) + childItem.page;
        }
    }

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
    public final void setOptions(boolean searching, boolean favorites, boolean subDepth) {
        onStart();
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setPath(String query) {
        onStart();
        searching = true;
        this.query = query;
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setItemId(long itemId, boolean subDepth) {
        onStart();
        task = new ListTask(this, itemId, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String folderPath, boolean subDepth, boolean isFile) {
        onStart();
        task = new ListTask(this, -1L, folderPath);
        task.execute(context);
    }

    @Override
    public final void onRelease() {
        searching = false;
        query = null;
    }
}
