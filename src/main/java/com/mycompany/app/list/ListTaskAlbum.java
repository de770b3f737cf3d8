/*
 * Builds the album list of compressed files and starts the folder scan that feeds it.
 * ListTaskAlbum owns at most one running list task and one scan. startTask and setPath cancel both
 * through onStart before creating a new task. The nested ListTask merges cached album items, extra
 * URIs and rows of DbAlbum_table in its background step, then sorts, groups and marks checked and
 * selected items, and finally hands a ListTaskConfig to the listener. A scan requested while a
 * list task runs is held in scanPending and started when that task finishes. SaveTask writes URI
 * items one by one through DataUtil.saveUriItem.
 */
package com.mycompany.app.list;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.data.DataAlbum;
import com.mycompany.app.data.DataList;
import com.mycompany.app.data.DataSearch;
import com.mycompany.app.data.DataUtil;
import com.mycompany.app.db.DbAlbum;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Holds the state that each new ListTask copies when it is constructed, plus the handles of the
 * running list task, scan and save task, which their callbacks clear again.
 */
public class ListTaskAlbum extends com.mycompany.app.list.ListTask {

    /**
     * Static, so all instances share it. It is cleared when a list run or scan starts and set when
     * a scan finishes.
     */
    public static boolean listLoaded;

    public final Context context;
    /**
     * May be null; every use below checks it first.
     */
    public final ListTaskListener listener;
    /**
     * The running nested ListTask, not the superclass; the task sets it back to null when it
     * finishes or is cancelled.
     */
    public ListTask listTask;
    public ListScan listScan;

    /**
     * Search state is copied into each ListTask when it is constructed, so changing these fields
     * later does not affect a task that is already running.
     */
    public String searchText;
    public boolean searchMode;
    public boolean scanRefresh;
    /**
     * Read once by the next ListTask, whose constructor resets it to false.
     */
    public boolean skipRestore;

    /**
     * When true, isEditable reports true; the finishing list task then starts the scan through
     * setSelectMode.
     */
    public boolean scanPending;
    public SaveTask saveTask;

    /**
     * One build of the list; inputs are set by the constructor, and the results fields are filled
     * in doInBackground and then passed on or dropped by onPostExecute or onCancelled.
     */
    public static class ListTask extends MyAsyncTask {

        /**
         * Weak so that a pending task does not keep the owner alive; each callback returns early
         * once the owner has been collected.
         */
        public final WeakReference<ListTaskAlbum> albumRef;
        /**
         * When true, database rows are read even if cached items exist; when false they are read
         * only if nothing else was collected.
         */
        public boolean loadDatabase;
        /**
         * When true, cached items whose path no longer exists are deleted from DbAlbum and left
         * out of the list.
         */
        public boolean removeMissing;
        public String targetPath;
        public boolean addTarget;
        public List<MainUri.UriItem> uriList;
        /**
         * Paths whose items get isSelected; matching stops once all of them are found.
         */
        public List<String> selectedPaths;
        public boolean searchMode;
        public String searchText;
        public boolean skipRestore;

        /**
         * Set at the start of doInBackground so onCancelled only calls onListStart for a run that
         * actually began.
         */
        public boolean started;
        public MainItem.ChildItem currentItem;

        public ArrayList<MainItem.GroupItem> groupList;
        public ArrayList<MainItem.ChildItem> childList;
        public ArrayList<String> pathList;
        /**
         * groupChecked and groupCheckedCount are indexed by groupPos, childChecked by item
         * position; all three stay null unless select mode is on.
         */
        public boolean[] groupChecked;
        public int[] groupCheckedCount;
        public boolean[] childChecked;
        public boolean selectMode;
        public int checkedCount;
        /**
         * selectedGroup is the last group seen with a selected item, used to skip the duplicate
         * check; selectedPosition is the position of the first selected item.
         */
        public int selectedGroup = -1;
        public ArrayList<Integer> selectedGroups;
        public int selectedPosition = -1;
        /**
         * Number of extra URIs appended as new items, passed to the listener as scrollPos.
         */
        public int addedCount;

        /**
         * If the owner is already gone, every field except albumRef keeps its default and the
         * background step returns at once.
         */
        public ListTask(ListTaskAlbum refOwner, boolean initFlag, boolean removeMissing, String targetPath,
                 boolean alwaysAdd, List<MainUri.UriItem> extraUris, List<String> checkedPaths) {
            albumRef = new WeakReference<>(refOwner);
            ListTaskAlbum listAlbum = albumRef.get();
            if (listAlbum == null) {
                return;
            }
            loadDatabase = initFlag;
            this.removeMissing = removeMissing;
            this.targetPath = targetPath;
            addTarget = alwaysAdd;
            uriList = extraUris;
            selectedPaths = checkedPaths;
            searchMode = listAlbum.searchMode;
            searchText = listAlbum.searchText;
            skipRestore = listAlbum.skipRestore;
            // Consumed here, so only this task skips restoring the last path; later tasks restore
            // it again.
            listAlbum.skipRestore = false;
            ListTaskListener listener = listAlbum.listener;
            if (listener != null) {
                // Called while the task is being constructed, which is before execute is called.
                listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            started = true;
            WeakReference<ListTaskAlbum> weakTask = albumRef;
            if (weakTask == null) {
                return;
            }
            ListTaskAlbum listAlbum = weakTask.get();
            if (listAlbum == null) {
                return;
            }
            Context context = listAlbum.context;
            if (cancelled) {
                return;
            }
            // Keeps later targetPath.equals calls from meeting a null or empty path.
            if (addTarget) {
                addTarget = !TextUtils.isEmpty(targetPath);
            }
            String filter = searchText;
            boolean isSearch = searchMode;
            boolean hasFilter = false;

            List<String> checkedList = null;
            List<MainItem.ChildItem> listItems;

            // Search runs never read the adapter, so select mode and checked paths apply to the
            // album list only.
            if (isSearch) {
                hasFilter = !TextUtils.isEmpty(filter);
            } else {
                ListTaskListener listener = listAlbum.listener;
                MainListAdapter listAdapter = null;
                if (listener != null) {
                    listAdapter = listener.getAdapter();
                }
                if (listAdapter != null && listAdapter.selectMode) {
                    selectMode = true;
                    checkedList = listAdapter.getCheckedPaths();
                }
            }

            childList = new ArrayList<>();
            pathList = new ArrayList<>();
            // A search with an empty filter starts from null and also skips the database read, so
            // it ends with an empty list.
            if (isSearch) {
                if (hasFilter) {
                    listItems = DataSearch.getInstance(context).items;
                } else {
                    listItems = null;
                }
            } else {
                listItems = DataAlbum.getInstance(context).items;
            }

            // whether the target path is already in the list
            boolean targetFound = false;
            if (listItems != null && !listItems.isEmpty()) {
                // Iterates a snapshot, so removing or replacing entries of the shared list during
                // the loop does not disturb it.
                ArrayList<MainItem.ChildItem> itemsCopy = new ArrayList<>(listItems);
                int localCheckedSize = 0;
                int checkedFound = 0;
                if (checkedList != null) {
                    localCheckedSize = checkedList.size();
                }
                int selectedCount = selectedPaths != null ? selectedPaths.size() : 0;
                int selectedFound = 0;
                for (MainItem.ChildItem itemP : itemsCopy) {
                    if (cancelled) {
                        return;
                    }
                    // Deleted items are neither matched against the target nor added, so they drop
                    // out of the list and the cache.
                    if (removeMissing && !MainUri.exists(context, itemP.path)) {
                        DbAlbum.deleteItem(context, itemP.path);
                    } else {
                        if (addTarget && !targetFound) {
                            if (targetPath.equals(itemP.path)) {
                                targetFound = true;
                            }
                        }
                        // Once every checked path has been matched, later items are set false
                        // without a lookup; with checked paths {a, b}, the lookups stop after both
                        // are found.
                        if (checkedFound < localCheckedSize) {
                            itemP.isChecked = checkedList.contains(itemP.path);
                            if (itemP.isChecked)
                                checkedFound++;
                        } else {
                            itemP.isChecked = false;
                        }
                        if (selectedFound < selectedCount) {
                            itemP.isSelected = selectedPaths.contains(itemP.path);
                            if (itemP.isSelected)
                                selectedFound++;
                        } else {
                            itemP.isSelected = false;
                        }
                        // Search items skip preparation because search runs are neither sorted nor
                        // grouped.
                        if (!isSearch) {
                            prepareChildItem(itemP);
                        }
                        childList.add(itemP);
                        pathList.add(itemP.path);
                    }
                }
            }

            // Only compressed files are added. URIs whose path is already in pathList are skipped,
            // and after size such matches the lookup is no longer made.
            if (!isSearch && uriList != null && !uriList.isEmpty()) {
                int size = pathList.size();
                int skipIndex = 0;
                // New paths are kept aside and appended after the loop, so the lookups only see
                // the paths that were present before it.
                List<String> addedPaths = null;
                for (MainUri.UriItem extra : uriList) {
                    if (cancelled) {
                        return;
                    }
                    if (extra == null) {
                        continue;
                    }
                    if (!Compress.isCompressFile(extra.name)) {
                        continue;
                    }
                    if (skipIndex < size && pathList.contains(extra.path)) {
                        skipIndex++;
                        continue;
                    }
                    MainItem.ChildItem newItem = createChildItem(extra);
                    if (newItem == null) {
                        continue;
                    }

                    childList.add(newItem);
                    if (addedPaths == null) {
                        addedPaths = new ArrayList<>();
                    }
                    addedPaths.add(newItem.path);
                    addedCount++;
                }
                if (addedPaths != null) {
                    pathList.addAll(addedPaths);
                }
            }
            if (cancelled) {
                return;
            }

            // Database rows are read on request or when nothing was collected, such as a first run
            // with an empty cache.
            if (!isSearch && (loadDatabase || childList.isEmpty())) {
                Cursor cursor = null;
                try {
                    SQLiteDatabase db = DbAlbum.getInstance(context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbAlbum_table", null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int idxId = cursor.getColumnIndex("_id");
                        int idxDir = cursor.getColumnIndex("_dir");
                        int idxDname = cursor.getColumnIndex("_dname");
                        int idxPath = cursor.getColumnIndex("_path");
                        int idxName = cursor.getColumnIndex("_name");
                        int idxTime = cursor.getColumnIndex("_time");
                        int idxSize = cursor.getColumnIndex("_size");
                        int idxIcon = cursor.getColumnIndex("_icon");
                        int idxCount = cursor.getColumnIndex("_count");
                        int idxIndex = cursor.getColumnIndex("_index");
                        int idxPage = cursor.getColumnIndex("_page");

                        // With loadDatabase off, the list is empty here, so knownSize 0 means
                        // every matching row is added without a lookup.
                        int knownSize = loadDatabase ? pathList.size() : 0;
                        int skipIndex = 0;
                        // Rows are read until the cursor ends or the task is cancelled. Any
                        // exception ends the read, keeps the rows added so far, and the cursor is
                        // closed after the try block.
                        do {
                            String name = cursor.getString(idxName);
                            if (Compress.isCompressFile(name)) {
                                String path = cursor.getString(idxPath);
                                if (!TextUtils.isEmpty(path)) {
                                    if (skipIndex < knownSize && pathList.contains(path)) {
                                        skipIndex++;
                                    } else {
                                        if (addTarget && !targetFound) {
                                            if (targetPath.equals(path))
                                                targetFound = true;
                                        }
                                        MainItem.ChildItem newItem = new MainItem.ChildItem();
                                        newItem.dirPath = cursor.getString(idxDir);
                                        newItem.dirName = cursor.getString(idxDname);
                                        newItem.path = path;
                                        newItem.name = MainUtil.removeExtension(name);
                                        newItem.id = cursor.getLong(idxId);
                                        newItem.iconPath = cursor.getString(idxIcon);
                                        // Count and index are read as long and narrowed to int.
                                        newItem.count = (int) cursor.getLong(idxCount);
                                        newItem.index = (int) cursor.getLong(idxIndex);
                                        newItem.page = cursor.getInt(idxPage);
                                        newItem.time = cursor.getLong(idxTime);
                                        newItem.size = cursor.getLong(idxSize);
                                        // Same fixed icon values that createChildItem uses for
                                        // items from URIs.
                                        newItem.iconType = 4;
                                        newItem.bgColor = -460552;
                                        newItem.iconRes = R.drawable.outline_local_library_black_24;
                                        prepareChildItem(newItem);
                                        childList.add(newItem);
                                    }
                                }
                            }
                        } while (!cancelled && cursor.moveToNext());
                    }
                } catch (Exception ignored) {
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (cancelled) {
                    return;
                }
            }

            // the requested path is not known yet, so add it to the album list
            if (addTarget && !targetFound) {
                // If getUriItem returns null for the target, nothing is inserted or added.
                MainUri.UriItem newItem = MainUri.getUriItem(context, targetPath, null);
                if (newItem != null) {
                    DbAlbum.insertItem(context, newItem);
                    childList.add(createChildItem(newItem));
                }
            }

            // pathList is rebuilt in the final sorted order; the first pass only served for
            // duplicate checks.
            groupList = new ArrayList<>();
            pathList = new ArrayList<>();
            boolean isExpand = !isSearch && PrefList.mAlbumMode != 0;
            // In grouped mode a leading GroupItem fills index 0, so folder groups start at
            // position 1 and items of the first folder get groupPos 1.
            if (isExpand) {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.viewType = 0;
                groupList.add(groupItem);
            }
            // Only item names are lowercased; the filter text is used as given, and items with an
            // empty name are dropped.
            if (hasFilter && !childList.isEmpty()) {
                ArrayList<MainItem.ChildItem> filteredList = new ArrayList<>();
                for (MainItem.ChildItem childItem : childList) {
                    if (cancelled) {
                        return;
                    }
                    if (TextUtils.isEmpty(childItem.name)) {
                        continue;
                    }
                    String lower = childItem.name.toLowerCase(Locale.US);
                    if (lower.contains(filter)) {
                        filteredList.add(childItem);
                    }
                }
                childList = filteredList;
            }
            if (!childList.isEmpty()) {
                // Search results keep their source order. If sorting throws, the list keeps
                // whatever order it has at that point.
                if (!isSearch) {
                    ArrayList<MainItem.ChildItem> items = childList;
                    Comparator<MainItem.ChildItem> comparator = MainUtil.getComparator(PrefList.mAlbumMode,
                            PrefList.mAlbumStyle, PrefList.mAlbumOption);
                    try {
                        Collections.sort(items, comparator);
                    } catch (Exception ignored) {
                    }
                }
                int checkSize;
                if (selectMode) {
                    checkSize = childList.size();
                    childChecked = new boolean[checkSize];
                } else {
                    checkSize = 0;
                }

                boolean findTarget;
                // With no explicit target, the last opened path is used, and the first item
                // matching it becomes currentItem.
                if (!skipRestore) {
                    if (targetPath == null) {
                        targetPath = PrefPath.lastPath;
                    }
                    findTarget = !TextUtils.isEmpty(targetPath);
                } else {
                    findTarget = false;
                }
                int childPosition = 0;
                int itemPosition = 0;
                String groupKey = null;
                String groupName = null;
                int groupCount = 0;
                int checkedGroupCount = 0;
                for (MainItem.ChildItem item : childList) {
                    if (cancelled) {
                        return;
                    }
                    if (item == null) {
                        continue;
                    }
                    pathList.add(item.path);
                    // Groups are runs of consecutive items with the same groupKey, so they depend
                    // on the sort placing items of one folder together.
                    if (isExpand) {
                        // a new folder starts a new group
                        if (!TextUtils.isEmpty(groupKey) && !groupKey.equals(item.groupKey)) {
                            // The group size goes in as startIndex and the running position as
                            // endIndex; with items 0 to 2 in one folder, the call at item 3 gets 3
                            // and 3, so the group starts at position 0.
                            addGroupItem(listAlbum, groupList, groupName, groupCount, checkedGroupCount,
                                    itemPosition);
                            childPosition = 0;
                            groupCount = 0;
                            checkedGroupCount = 0;
                        }
                        groupKey = item.groupKey;
                        groupName = item.dirName;
                        groupCount++;
                        item.groupPos = groupList == null ? 0 : groupList.size();
                    } else {
                        item.groupPos = 0;
                    }
                    item.childPos = childPosition;
                    item.position = itemPosition;
                    if (findTarget && item.path.equals(targetPath)) {
                        currentItem = item;
                        findTarget = false;
                    }
                    // checkSize is zero outside select mode, so no flag is set there even if an
                    // item carries isChecked.
                    if (item.isChecked && childChecked != null && item.position < checkSize) {
                        childChecked[item.position] = true;
                        checkedCount++;
                        checkedGroupCount++;
                    }
                    // selectedGroups lists each group that holds a selected item once, in order of
                    // first appearance.
                    if (item.isSelected) {
                        if (selectedGroup != item.groupPos) {
                            selectedGroup = item.groupPos;
                            if (selectedGroups == null) {
                                selectedGroups = new ArrayList<>();
                            }
                            if (!selectedGroups.contains(item.groupPos)) {
                                selectedGroups.add(item.groupPos);
                            }
                        }
                        if (selectedPosition == -1) {
                            selectedPosition = item.position;
                        }
                    }
                    childPosition++;
                    itemPosition++;

                    // The temporary keys are cleared after use; prepareChildItem sets them again
                    // on the next run, which starts from these same cached items.
                    item.nameLower = null;
                    item.sortKey = null;
                    item.groupKey = null;
                    item.dirNameLower = null;
                }
                // Closes the last group; with items 3 and 4 still open, it gets size 2 at position
                // 5, so its startPos is 3. No group is added if the last name is empty.
                if (!TextUtils.isEmpty(groupName)) {
                    addGroupItem(listAlbum, groupList, groupName, groupCount, checkedGroupCount,
                            itemPosition);
                }
            }

            // Without grouping, one group covers every item. With zero items and zero checked,
            // allChecked is true.
            if (!isExpand) {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.viewType = 0;
                groupItem.childCount = childList.size();
                groupItem.checkCount = checkedCount;
                groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
                groupList.add(groupItem);
            }
            // Each group's flags are stored at its groupPos index, so groupPos must stay below the
            // group count.
            if (selectMode && !groupList.isEmpty()) {
                int groupSize = groupList.size();
                groupChecked = new boolean[groupSize];
                groupCheckedCount = new int[groupSize];
                for (MainItem.GroupItem groupItem : groupList) {
                    if (cancelled) {
                        return;
                    }
                    groupChecked[groupItem.groupPos] = groupItem.allChecked;
                    groupCheckedCount[groupItem.groupPos] = groupItem.checkCount;
                }
            }

            // Written for the album list only. The next run starts from these items and paths.
            if (!isSearch) {
                DataList dataList = DataAlbum.getInstance(context);
                dataList.items = childList;
                dataList.list = pathList;
            }
        }

        @Override
        public final void onCancelled() {
            WeakReference<ListTaskAlbum> weakTask = albumRef;
            if (weakTask == null) {
                return;
            }
            ListTaskAlbum listAlbum = weakTask.get();
            if (listAlbum == null) {
                return;
            }
            if (listAlbum.listTask == this) {
                listAlbum.listTask = null;
            }
            if (started && listAlbum.listener != null) {
                listAlbum.listener.onListStart();
            }
            targetPath = null;
            currentItem = null;
            groupList = null;
            childList = null;
            pathList = null;
            uriList = null;
            groupChecked = null;
            groupCheckedCount = null;
            childChecked = null;
            selectedPaths = null;
            selectedGroups = null;
        }

        @Override
        public final void onPostExecute() {
            WeakReference<ListTaskAlbum> weakTask = albumRef;
            if (weakTask == null) {
                return;
            }
            ListTaskAlbum listAlbum = weakTask.get();
            if (listAlbum == null) {
                return;
            }
            listAlbum.listTask = null;
            if (cancelled) {
                return;
            }
            // a scan was requested while this task was running
            if (listAlbum.scanPending) {
                listAlbum.setSelectMode(listAlbum.scanRefresh);
            }

            if (listAlbum.listener != null) {
                // Maps the results onto config fields by position: group checked flags become
                // checkedFlags, checked counts become positions, child flags become hiddenFlags,
                // selected groups become children, and the first selected position becomes depth.
                ListTaskConfig config = new ListTaskConfig();
                config.items = groupList;
                config.selected = childList;
                config.checkedFlags = groupChecked;
                config.positions = groupCheckedCount;
                config.hiddenFlags = childChecked;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = selectedGroups;
                config.depth = selectedPosition;
                config.parent = currentItem;
                config.isEdit = selectMode;
                config.scrollPos = addedCount;
                config.keyword = searchText;
                listAlbum.listener.onConfig(config);
            }
            // References are dropped once they have been handed to the listener.
            targetPath = null;
            currentItem = null;
            groupList = null;
            childList = null;
            pathList = null;
            uriList = null;
            groupChecked = null;
            groupCheckedCount = null;
            childChecked = null;
            selectedPaths = null;
            selectedGroups = null;
        }
    }

    /**
     * Persists a list of URI items in the background; it has no results and only clears the
     * owner's saveTask handle when it ends.
     */
    public static class SaveTask extends MyAsyncTask {

        public final WeakReference<ListTaskAlbum> albumRef;
        public List<MainUri.UriItem> uriList;

        public SaveTask(ListTaskAlbum refOwner, List<MainUri.UriItem> uriItems) {
            albumRef = new WeakReference<>(refOwner);
            ListTaskAlbum listAlbum = albumRef.get();
            if (listAlbum == null) {
                return;
            }
            uriList = uriItems;
        }

        @Override
        public final void doInBackground() {
            WeakReference<ListTaskAlbum> weakTask = albumRef;
            if (weakTask == null) {
                return;
            }
            ListTaskAlbum listAlbum = weakTask.get();
            if (listAlbum == null) {
                return;
            }
            if (cancelled) {
                return;
            }
            if (uriList == null || uriList.isEmpty()) {
                return;
            }
            for (MainUri.UriItem item : uriList) {
                if (cancelled) {
                    return;
                }
                if (item == null) {
                    continue;
                }
                DataUtil.saveUriItem(listAlbum.context, item);
            }
        }

        @Override
        public final void onCancelled() {
            WeakReference<ListTaskAlbum> weakTask = albumRef;
            if (weakTask == null) {
                return;
            }
            ListTaskAlbum listAlbum = weakTask.get();
            if (listAlbum == null) {
                return;
            }
            listAlbum.saveTask = null;
            uriList = null;
        }

        @Override
        public final void onPostExecute() {
            WeakReference<ListTaskAlbum> weakTask = albumRef;
            if (weakTask == null) {
                return;
            }
            ListTaskAlbum listAlbum = weakTask.get();
            if (listAlbum == null) {
                return;
            }
            listAlbum.saveTask = null;
            uriList = null;
        }
    }

    public ListTaskAlbum(Context context, ListTaskListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onStart() {
        MyAsyncTask mTask = listTask;
        if (mTask != null) {
            mTask.cancelled = true;
        }
        listTask = null;
        ListScan mListScan = listScan;
        if (mListScan != null) {
            MyAsyncTask scanTask = mListScan.scanTask;
            if (scanTask != null) {
                scanTask.cancelled = true;
            }
            mListScan.scanTask = null;
        }
        listScan = null;
    }

    @Override
    public final boolean isEditable() {
        return scanPending || listScan != null;
    }

    @Override
    public final void setSelectMode(boolean refresh) {
        scanPending = false;
        scanRefresh = false;
        // listLoaded stays false until the scan finishes.
        listLoaded = false;
        if (listTask != null) {
            scanPending = true;
            return;
        }
        ListScan mListScan = listScan;
        if (mListScan != null) {
            MyAsyncTask scanTask = mListScan.scanTask;
            if (scanTask != null) {
                scanTask.cancelled = true;
            }
            mListScan.scanTask = null;
        }

        ListScan.ListScanListener scanListener = new ListScan.ListScanListener() {
            @Override
            public void onScanStart() {
                // The scan has finished, so isEditable turns false and the listener is told.
                listLoaded = true;
                ListTaskAlbum listAlbum = ListTaskAlbum.this;
                listAlbum.listScan = null;
                if (listAlbum.listener != null) {
                    listAlbum.listener.onTaskUpdate();
                }
            }

            @Override
            public void onScanEnd() {
                ListTaskAlbum listAlbum = ListTaskAlbum.this;
                if (listAlbum.listener != null) {
                    listAlbum.listener.onTaskStop();
                }
            }
        };
        ListScan scan = new ListScan(context, 1, refresh, scanListener);
        listScan = scan;
        // A fresh ListScan is used, so any task it already holds is cancelled and replaced before
        // the new ScanTask is executed.
        MyAsyncTask oldTask = scan.scanTask;
        if (oldTask != null) {
            oldTask.cancelled = true;
        }
        scan.scanTask = null;
        scan.scanTask = new ListScan.ScanTask(scan);
        scan.scanTask.execute(context);
    }

    @Override
    public final void setItems(List paths, boolean forceRefresh) {
        startTask(false, forceRefresh, null, false, null, paths);
    }

    @Override
    public final void setOptions(boolean selectRefresh, boolean forceRefresh, boolean initialLoad) {
        scanPending = selectRefresh && !TextUtils.isEmpty(PrefPath.albumPath);
        scanRefresh = forceRefresh;
        skipRestore = initialLoad;
        startTask(true, false, null,
                false, null, null);
    }

    @Override
    public final void setPath(String path) {
        onStart();
        scanPending = false;
        scanRefresh = false;
        skipRestore = true;
        searchMode = true;
        searchText = path;
        listTask = new ListTask(this, false,
                false, null, false, null, null);
        listTask.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean selectRefresh, boolean alwaysAdd) {
        startTask(selectRefresh, false, path,
                alwaysAdd, null, null);
    }

    @Override
    public final void onRelease() {
        // The next task built after this one returns to the album list.
        searchMode = false;
        searchText = null;
    }

    /**
     * Arguments map to ListTask as selectRefresh to loadDatabase, forceRefresh to removeMissing,
     * selectedPath to targetPath, expandedList to uriList and pathList to selectedPaths. onStart
     * runs first, so at most one list task holds the handle.
     */
    public final void startTask(boolean selectRefresh, boolean forceRefresh, String selectedPath,
                           boolean alwaysAdd, List<MainUri.UriItem> expandedList,
                           List<String> pathList) {
        listLoaded = false;
        onStart();
        listTask = new ListTask(this, selectRefresh,
                forceRefresh, selectedPath, alwaysAdd, expandedList, pathList);
        listTask.execute(context);
    }

    /**
     * startIndex is taken as the child count and endIndex as the position after the group, so
     * startPos is the group's first position; with 2 items ending at 5, startPos is 3. allChecked
     * is true when every child in the group is checked.
     */
    public static void addGroupItem(ListTaskAlbum listAlbum, ArrayList<MainItem.GroupItem> groupList,
                                     String title, int startIndex, int checkedCount, int endIndex) {
        if (groupList == null) {
            return;
        }
        MainItem.GroupItem newItem = new MainItem.GroupItem();
        newItem.groupPos = groupList.size();
        newItem.viewType = 0;
        newItem.title = title;
        newItem.childCount = startIndex;
        newItem.startPos = endIndex - startIndex;
        newItem.checkCount = checkedCount;
        newItem.allChecked = (checkedCount == startIndex);
        groupList.add(newItem);
    }

    /**
     * Returns null for null input; otherwise builds an item with the fixed album icon values and
     * prepares its keys.
     */
    public static MainItem.ChildItem createChildItem(MainUri.UriItem uriItem) {
        if (uriItem == null) {
            return null;
        }
        MainItem.ChildItem childItem = new MainItem.ChildItem();
        childItem.dirPath = uriItem.dirPath;
        childItem.dirName = uriItem.dirName;
        childItem.path = uriItem.path;
        childItem.name = MainUtil.removeExtension(uriItem.name);
        childItem.time = uriItem.time;
        childItem.size = uriItem.size;
        childItem.iconType = 4;
        childItem.bgColor = -460552;
        childItem.iconRes = R.drawable.outline_local_library_black_24;
        prepareChildItem(childItem);
        return childItem;
    }

    /**
     * Only mode 1 sets a group key, taken from dirPath, and a lowercased folder name. Any other
     * mode leaves those fields untouched, so grouping there relies on keys set elsewhere.
     */
    public static void prepareChildItem(MainItem.ChildItem item) {
        if (item == null) {
            return;
        }
        if (PrefList.mAlbumMode == 1) {
            item.groupKey = item.dirPath;
            item.dirNameLower = item.dirName;
            if (!TextUtils.isEmpty(item.dirNameLower)) {
                item.dirNameLower = item.dirNameLower.toLowerCase(Locale.US);
            }
        }
        // The lowercased name is set and sortKey is cleared only when the name is non-empty; an
        // empty name leaves both unchanged.
        if (!TextUtils.isEmpty(item.name)) {
            item.nameLower = item.name.toLowerCase(Locale.US);
            item.sortKey = null;
        }
    }
}
