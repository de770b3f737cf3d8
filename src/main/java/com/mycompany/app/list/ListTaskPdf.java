/*
 * Builds the PDF list in a background task from three sources: the cached PDF items, optional URI
 * items and the PDF database table. It then hands sorted groups, check state and selection state
 * to the listener through a ListTaskConfig. The owner keeps at most one ListTask and one ListScan
 * in its fields. onStart cancels both by flag, and each load entry point calls it before creating
 * a new ListTask. A scan requested while a load runs is deferred through pendingLoad and started
 * from onPostExecute when that load ends. In search mode, set by setPath until onRelease, items
 * come from the search cache and the shared PDF cache is left as is; otherwise the finished list
 * replaces DataPdf's items and keys.
 */
package com.mycompany.app.list;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.data.DataList;
import com.mycompany.app.data.DataPdf;
import com.mycompany.app.data.DataSearch;
import com.mycompany.app.data.DataUtil;
import com.mycompany.app.db.DbPdf;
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
import java.util.List;
import java.util.Locale;

public class ListTaskPdf extends com.mycompany.app.list.ListTask
{
    /**
     * Used by every task for data, database and URI access; tasks reach it through a weak
     * reference to this owner.
     */
    public final Context context;
    public final ListTaskListener listener;

    /**
     * The running list load, or null. Cleared by onStart, and by onPostExecute and onCancelled of
     * that task; while it is non-null, setSelectMode only sets pendingLoad.
     */
    public ListTask listTask;
    /**
     * The running folder scan, or null; its listener sets it back to null in onScanStart, so
     * isEditable turns false once the scan reports that it started.
     */
    public ListScan listScan;
    public SaveTask saveTask;
    /**
     * Static, so shared by all instances; cleared by startTask and setSelectMode and not read
     * here.
     */
    public static boolean pendingFind;

    /**
     * Set by setPath and cleared only by onRelease; every ListTask created in between copies it
     * and runs as a search.
     */
    public boolean uriMode;
    public String uriPath;

    /**
     * Request to start a scan after the current load; onPostExecute calls
     * setSelectMode(forceReload) when it is set.
     */
    public boolean pendingLoad;
    /**
     * Passed as the album flag of that deferred scan.
     */
    public boolean forceReload;
    /**
     * Consumed by the next ListTask constructor, which copies it and resets it, so only one load
     * skips the scroll to the last path.
     */
    public boolean pendingRestore;

    public ListTaskPdf(Context context, ListTaskListener listener)
    {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Cancels by flag only: a running task sees cancelled at its next check and stops without
     * delivering. The references are dropped at once so a new task can be stored.
     */
    @Override
    public final void onStart()
    {
        if (listTask != null)
        {
            listTask.cancelled = true;
        }
        listTask = null;

        if (listScan != null)
        {
            if (listScan.scanTask != null)
            {
                listScan.scanTask.cancelled = true;
            }
            listScan.scanTask = null;
        }
        listScan = null;
    }

    /**
     * True while a scan waits behind a load, or while a scan is set and has not yet reported its
     * start.
     */
    @Override
    public final boolean isEditable()
    {
        return pendingLoad || listScan != null;
    }

    @Override
    public final boolean isAlbum()
    {
        return true;
    }

    @Override
    public final boolean isAlbumSortable()
    {
        return true;
    }

    /**
     * Starts a background scan of PDF files (scan kind 2) unless a load is running. Example:
     * called during a load, it sets pendingLoad and returns; that load's onPostExecute then calls
     * it again with forceReload. The flags are reset first so a deferred request is not repeated.
     */
    @Override
    public final void setSelectMode(boolean album)
    {
        pendingLoad = false;
        forceReload = false;
        pendingFind = false;
        if (listTask != null)
        {
            pendingLoad = true;
            return;
        }
        if (listScan != null)
        {
            if (listScan.scanTask != null)
            {
                listScan.scanTask.cancelled = true;
            }
            listScan.scanTask = null;
        }
        // The listener clears listScan once the scan starts and asks for a refresh, then reports
        // the end through onTaskStop.
        listScan = new ListScan(context, 2, album, new ListScan.ListScanListener() {
            @Override
            public void onScanStart()
            {
                ListTaskPdf.this.listScan = null;
                if (listener != null)
                {
                    listener.onTaskUpdate();
                }
            }

            @Override
            public void onScanEnd()
            {
                if (listener != null)
                {
                    listener.onTaskStop();
                }
            }
        });
        // Any scan task already attached is cancelled before a new one replaces it and runs with
        // the context.
        if (listScan.scanTask != null)
        {
            listScan.scanTask.cancelled = true;
        }
        listScan.scanTask = null;
        listScan.scanTask = new ListScan.ScanTask(listScan);
        listScan.scanTask.execute(context);
    }

    /**
     * Reloads the list and marks rows whose paths are in pathList as selected. update drops
     * entries whose files no longer exist. The database table is read only when nothing else was
     * found.
     */
    @Override
    public final void setItems(List pathList, boolean update)
    {
        startTask(false, update, null, false, null, pathList);
    }

    /**
     * Loads with the database merged in and records what follows the load. delete queues a scan,
     * but only when a PDF folder path is set. update becomes the scan's album flag. check makes
     * the load keep its scroll state instead of jumping to the last path.
     */
    @Override
    public final void setOptions(boolean delete, boolean update, boolean check)
    {
        pendingLoad = delete && !TextUtils.isEmpty(PrefPath.pdfPath);
        forceReload = update;
        pendingRestore = check;
        startTask(true, false, null, false, null, null);
    }

    /**
     * Starts a search over the search cache with path as the search text. pendingRestore is set so
     * the search does not scroll to a remembered path. Unlike startTask, this leaves pendingFind
     * as it is.
     */
    @Override
    public final void setPath(String path)
    {
        onStart();
        pendingLoad = false;
        forceReload = false;
        pendingRestore = true;

        uriMode = true;
        uriPath = path;
        listTask = new ListTask(this, false, false, null, false, null, null);
        listTask.execute(context);
    }

    /**
     * Loads with the database merged in when show is set and tries to scroll to path. When update
     * is set and no loaded item has path, path is also added to the database and the list.
     */
    @Override
    public final void setFolder(String path, boolean show, boolean update)
    {
        startTask(show, false, path, update, null, null);
    }

    /**
     * Leaves search mode; the next load reads the PDF cache again.
     */
    @Override
    public final void onRelease()
    {
        uriMode = false;
        uriPath = null;
    }

    /**
     * Every load except setPath's goes through here. The parameters map to ListTask fields: show
     * to useDb, update to removeMissing, basePath to targetPath, delete to hasTarget and pathList
     * to selectedPaths.
     */
    public final void startTask(boolean show, boolean update, String basePath, boolean delete,
                                List<MainUri.UriItem> uriList, List<String> pathList)
    {
        ListTaskPdf.pendingFind = false;
        onStart();
        listTask = new ListTask(this, show, update, basePath, delete, uriList, pathList);
        listTask.execute(context);
    }

    /**
     * Builds the list in doInBackground and delivers it in onPostExecute. It holds the owner
     * weakly, so a pending task does not keep the owner reachable. The result fields are nulled
     * after delivery or cancellation.
     */
    public static class ListTask extends MyAsyncTask
    {
        public final WeakReference<ListTaskPdf> ownerRef;

        public boolean isSearch;
        public String searchText;
        public boolean restoreState;
        public boolean checkMode;
        public ArrayList<MainItem.GroupItem> groupItems;
        public ArrayList<MainItem.ChildItem> childItems;
        public ArrayList<String> childKeys;
        /**
         * The row whose path matches targetPath; stays null if no row does.
         */
        public MainItem.ChildItem scrollTarget;

        /**
         * The per-group flags and counts and the per-row check flags, indexed by groupPos and
         * listPos; filled only in check mode.
         */
        public boolean[] groupSelected;
        public int[] groupCheckedCount;
        public boolean[] checkedItems;
        public int checkedCount;

        /**
         * The group last added to checkedGroups, so consecutive selected rows in one group skip
         * the contains lookup.
         */
        public int lastGroupPos = -1;
        public ArrayList<Integer> checkedGroups;
        /**
         * The listPos of the first selected row, or -1 if there is none.
         */
        public int firstCheckedPos = -1;
        /**
         * The number of URI items added that were not already in the list; passed on as the
         * config's scrollPos.
         */
        public int uriItemCount;

        /**
         * Set once doInBackground begins; onCancelled sends onListStart only when it is set.
         */
        public boolean didStart;
        public boolean useDb;
        public boolean removeMissing;
        public String targetPath;
        public boolean hasTarget;
        public List<MainUri.UriItem> uriList;
        public List<String> selectedPaths;

        /**
         * Copies the owner's search state at creation, so a later change to uriMode does not
         * affect this run. With a null owner all fields keep their defaults and doInBackground
         * returns early. The listener is told the list is about to change.
         */
        public ListTask(ListTaskPdf owner, boolean show, boolean update, String basePath,
                        boolean delete, List<MainUri.UriItem> uriList, List<String> pathList)
        {
            ownerRef = new WeakReference<>(owner);
            if (owner == null)
            {
                return;
            }

            useDb = show;
            removeMissing = update;
            targetPath = basePath;
            hasTarget = delete;
            this.uriList = uriList;
            selectedPaths = pathList;

            isSearch = owner.uriMode;
            searchText = owner.uriPath;
            restoreState = owner.pendingRestore;
            owner.pendingRestore = false;

            ListTaskListener listener = owner.listener;
            if (listener != null)
            {
                listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground()
        {
            didStart = true;
            if (ownerRef == null)
            {
                return;
            }
            final ListTaskPdf owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }

            final Context context = owner.context;
            if (cancelled)
            {
                return;
            }
            // A target is handled only when a path is actually given.
            if (hasTarget)
            {
                hasTarget = !TextUtils.isEmpty(targetPath);
            }

            boolean isSearchEnabled = isSearch && !TextUtils.isEmpty(searchText);
            List<String> checkedList = null;
            // Check state is taken from the adapter only outside search and only while the adapter
            // is in select mode.
            if (!isSearch && owner.listener != null)
            {
                MainListAdapter adapter = owner.listener.getAdapter();
                if (adapter != null && adapter.selectMode)
                {
                    checkMode = true;
                    checkedList = adapter.getCheckedPaths();
                }
            }
            childItems = new ArrayList<>();
            childKeys = new ArrayList<>();

            List<MainItem.ChildItem> fileList = null;
            // With an empty search text there is no source list, so the search result is empty.
            if (isSearch)
            {
                if (isSearchEnabled)
                {
                    fileList = DataSearch.getInstance(context).items;
                }
            }
            else
            {
                fileList = DataPdf.getInstance(context).items;
            }
            boolean foundTarget = false;
            if (fileList != null && !fileList.isEmpty())
            {
                // Iterates a copy of the cache list. The ChildItem objects are shared, so the
                // flags set below also change the cached items.
                ArrayList<MainItem.ChildItem> tempList = new ArrayList<>(fileList);
                int checkCount = checkedList != null ? checkedList.size() : 0;
                int selectedCount = selectedPaths != null ? selectedPaths.size() : 0;
                int checkedMatches = 0;
                int selectedMatches = 0;
                for (MainItem.ChildItem childItem : tempList)
                {
                    if (cancelled)
                    {
                        return;
                    }
                    // Entries whose file is gone are removed from the database and left out of the
                    // result.
                    if (removeMissing && !MainUri.exists(context, childItem.path))
                    {
                        DbPdf.deleteItem(context, childItem.path);
                        continue;
                    }
                    if (hasTarget && !foundTarget)
                    {
                        if (targetPath.equals(childItem.path))
                        {
                            foundTarget = true;
                        }
                    }
                    // The contains lookups stop once every checked path has matched, and later
                    // rows are set unchecked directly. Example: with two checked paths found in
                    // the first two rows, all remaining rows skip the lookup.
                    if (checkedMatches < checkCount)
                    {
                        childItem.isChecked = checkedList.contains(childItem.path);
                        if (childItem.isChecked)
                        {
                            checkedMatches++;
                        }
                    }
                    else
                    {
                        childItem.isChecked = false;
                    }
                    // Same early stop for the selected paths.
                    if (selectedMatches < selectedCount)
                    {
                        childItem.isSelected = selectedPaths.contains(childItem.path);
                        if (childItem.isSelected)
                        {
                            selectedMatches++;
                        }
                    }
                    else
                    {
                        childItem.isSelected = false;
                    }
                    // Search items keep their fields as they are; only cache items get fresh sort
                    // keys here.
                    if (!isSearch)
                    {
                        applyChildDisplay(childItem);
                    }
                    childItems.add(childItem);
                    childKeys.add(childItem.path);
                }
            }

            if (!isSearch && uriList != null && !uriList.isEmpty())
            {
                int uriCount = 0;
                ArrayList<String> pathList = null;
                int keyCount = childKeys.size();
                for (MainUri.UriItem uriItem : uriList)
                {
                    if (cancelled)
                    {
                        return;
                    }
                    if (uriItem == null || !Compress.isPdfFile(uriItem.name))
                    {
                        continue;
                    }
                    // Duplicates are looked up among the keys that existed before the merge, and
                    // only until that many matches have been found. New paths are collected in
                    // pathList and appended afterwards, so the lookup list does not grow during
                    // the loop.
                    if (uriCount < keyCount)
                    {
                        if (childKeys.contains(uriItem.path))
                        {
                            uriCount++;
                            continue;
                        }
                    }
                    MainItem.ChildItem childItem = toChildItem(uriItem);
                    if (childItem == null)
                    {
                        continue;
                    }
                    childItems.add(childItem);
                    if (pathList == null)
                    {
                        pathList = new ArrayList<>();
                    }
                    pathList.add(childItem.path);
                    uriItemCount++;
                }
                if (pathList != null)
                {
                    childKeys.addAll(pathList);
                }
            }
            if (cancelled)
            {
                return;
            }

            // Add the PDF records stored in the database that are not listed yet.
            if (!isSearch && (useDb || childItems.isEmpty()))
            {
                // Read when useDb asks for it, or as a fallback when no other source gave a row.
                // Every row of the table is queried.
                Cursor cursor = null;
                try
                {
                    cursor = DbUtil.query(DbPdf.getInstance(context).getWritableDatabase(), "DbPdf_table",
                            null, null, null, null);
                    if (cursor != null && cursor.moveToFirst())
                    {
                        int colId = cursor.getColumnIndex("_id");
                        int colDir = cursor.getColumnIndex("_dir");
                        int colDirName = cursor.getColumnIndex("_dname");
                        int colPath = cursor.getColumnIndex("_path");
                        int colName = cursor.getColumnIndex("_name");
                        int colTime = cursor.getColumnIndex("_time");
                        int colSize = cursor.getColumnIndex("_size");
                        int colIcon = cursor.getColumnIndex("_icon");
                        int colCount = cursor.getColumnIndex("_count");
                        int colIndex = cursor.getColumnIndex("_index");
                        int colPage = cursor.getColumnIndex("_page");
                        // Rows are checked against existing keys only when useDb is set; in the
                        // fallback case the list is empty, so no check is needed. As above, the
                        // checks stop after as many matches as there were keys.
                        int caseCount = 0;
                        if (useDb)
                        {
                            caseCount = childKeys.size();
                        }
                        int keyCount = 0;
                        do
                        {
                            // A continue inside a do-while jumps to the loop condition, so skipped
                            // rows still advance the cursor and a cancel still ends the loop.
                            String name = cursor.getString(colName);
                            if (!Compress.isPdfFile(name))
                            {
                                continue;
                            }
                            String path = cursor.getString(colPath);
                            if (TextUtils.isEmpty(path))
                            {
                                continue;
                            }
                            if (keyCount < caseCount)
                            {
                                if (childKeys.contains(path))
                                {
                                    keyCount++;
                                    continue;
                                }
                            }
                            if (hasTarget && !foundTarget)
                            {
                                if (targetPath.equals(path))
                                {
                                    foundTarget = true;
                                }
                            }
                            MainItem.ChildItem childItem = new MainItem.ChildItem();
                            childItem.dir = cursor.getString(colDir);
                            childItem.dirName = cursor.getString(colDirName);
                            childItem.path = path;
                            childItem.name = name;
                            childItem.id = cursor.getLong(colId);
                            childItem.iconPath = cursor.getString(colIcon);
                            // Count and index are read as long and narrowed to int.
                            childItem.count = (int) cursor.getLong(colCount);
                            childItem.index = (int) cursor.getLong(colIndex);
                            childItem.page = cursor.getInt(colPage);
                            childItem.time = cursor.getLong(colTime);
                            childItem.size = cursor.getLong(colSize);
                            childItem.iconType = 5;
                            childItem.bgColor = -460552;
                            childItem.iconRes = R.drawable.outline_picture_as_pdf_black_24;
                            applyChildDisplay(childItem);
                            childItems.add(childItem);
                        }
                        while (!cancelled && cursor.moveToNext());
                    }
                }
                catch (Exception e)
                {
                    // Do nothing.
                }
                // The catch falls through to here, so the cursor is closed after a failure too;
                // rows read before the failure stay in the list.
                if (cursor != null)
                {
                    cursor.close();
                }
                if (cancelled)
                {
                    return;
                }
            }

            // A target path that no source contained is looked up, stored in the database and
            // appended, so the list still shows it.
            if (hasTarget && !foundTarget)
            {
                MainUri.UriItem uriItem = MainUri.getUriItem(context, targetPath, null);
                if (uriItem != null)
                {
                    DbPdf.insertItem(context, uriItem);
                    childItems.add(toChildItem(uriItem));
                }
            }

            groupItems = new ArrayList<>();
            // Rebuilt in final display order. It becomes DataPdf.list below.
            childKeys = new ArrayList<>();
            // Grouping applies only outside search and when an album mode is set. A leading group
            // of type 0 is added first, so groups built from rows start at index 1.
            final boolean group = !isSearch && PrefList.mAlbumMode != 0;
            if (group)
            {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groupItems.add(groupItem);
            }

            // Names are lower-cased with Locale.US before matching, while searchText is compared
            // as given; the match ignores case only when the search text is lower case.
            if (isSearchEnabled && !childItems.isEmpty())
            {
                ArrayList<MainItem.ChildItem> tempList = new ArrayList<>();
                for (MainItem.ChildItem childItem : childItems)
                {
                    if (cancelled)
                    {
                        return;
                    }
                    if (TextUtils.isEmpty(childItem.name))
                    {
                        continue;
                    }
                    if (childItem.name.toLowerCase(Locale.US).contains(searchText))
                    {
                        tempList.add(childItem);
                    }
                }
                childItems = tempList;
            }

            if (!childItems.isEmpty())
            {
                if (!isSearch)
                {
                    try
                    {
                        // If the comparator throws, the list keeps its current order.
                        Collections.sort(childItems, MainUtil.getComparator(
                                PrefList.mAlbumMode, PrefList.mAlbumStyle, PrefList.mAlbumOption));
                    }
                    catch (Exception e)
                    {
                        // Do nothing.
                    }
                }
                // checkedItems has one slot per row, indexed by listPos.
                int checkSize = 0;
                if (checkMode)
                {
                    checkSize = childItems.size();
                    checkedItems = new boolean[checkSize];
                }
                boolean setScroll = false;
                // Unless state is being restored, the scroll target defaults to PrefPath.lastPath;
                // the first row with that path becomes scrollTarget.
                if (!restoreState)
                {
                    if (targetPath == null)
                    {
                        targetPath = PrefPath.lastPath;
                    }
                    setScroll = !TextUtils.isEmpty(targetPath);
                }
                // lastCount counts the rows of the open group, checkGroupCount its checked rows,
                // and childCount the rows so far in the whole list.
                String lastGroup = null;
                String lastGroupName = null;
                int groupChildPos = 0;
                int lastCount = 0;
                int checkGroupCount = 0;
                int childCount = 0;
                for (MainItem.ChildItem childItem : childItems)
                {
                    if (cancelled)
                    {
                        return;
                    }
                    // Null rows get no key and no position, and childCount is not advanced, so
                    // listPos values stay without gaps.
                    if (childItem == null)
                    {
                        continue;
                    }
                    childKeys.add(childItem.path);
                    if (group)
                    {
                        // A new group starts when the group key changes.
                        if (!TextUtils.isEmpty(lastGroup)
                                && !lastGroup.equals(childItem.groupKey))
                        {
                            // Closes the previous group. childCount is still the number of rows
                            // before this one, so startPos becomes childCount minus lastCount.
                            // Example: after three rows of one folder, a fourth row with a new key
                            // gives startPos 3 - 3 = 0. No group is closed while lastGroup is
                            // empty, so rows with an empty key join the next group.
                            addGroupItem(owner, groupItems, lastGroupName, lastCount, checkGroupCount, childCount);
                            groupChildPos = 0;
                            lastCount = 0;
                            checkGroupCount = 0;
                        }
                        lastGroup = childItem.groupKey;
                        lastGroupName = childItem.dirName;
                        lastCount++;
                        // groupPos is the index the open group will get when addGroupItem appends
                        // it. Example: with only the leading group present, the first folder's
                        // rows get 1.
                        childItem.groupPos = groupItems != null ? groupItems.size() : 0;
                    }
                    else
                    {
                        childItem.groupPos = 0;
                    }
                    // childPos counts rows within the group; without grouping it equals listPos.
                    childItem.childPos = groupChildPos;
                    childItem.listPos = childCount;
                    if (setScroll && childItem.path.equals(targetPath))
                    {
                        setScroll = false;
                        scrollTarget = childItem;
                    }
                    // Checked rows are marked and counted both for the whole list and for the open
                    // group.
                    if (childItem.isChecked && checkedItems != null
                            && childItem.listPos < checkSize)
                    {
                        checkedItems[childItem.listPos] = true;
                        checkedCount++;
                        checkGroupCount++;
                    }
                    // Each selected row records its group once and, if it is the first one, its
                    // position.
                    if (childItem.isSelected)
                    {
                        if (lastGroupPos != childItem.groupPos)
                        {
                            lastGroupPos = childItem.groupPos;
                            if (checkedGroups == null)
                            {
                                checkedGroups = new ArrayList<>();
                            }
                            if (!checkedGroups.contains(childItem.groupPos))
                            {
                                checkedGroups.add(childItem.groupPos);
                            }
                        }
                        if (firstCheckedPos == -1)
                        {
                            firstCheckedPos = childItem.listPos;
                        }
                    }
                    childCount++;
                    groupChildPos++;
                    // The sort and group keys serve only sorting and grouping, so they are cleared
                    // here; applyChildDisplay sets them again on the next non-search load.
                    childItem.groupKey = null;
                    childItem.sortDirName = null;
                    childItem.sortName = null;
                    childItem.sortExtra = null;
                }
                // Closes the last group, but only if its folder name is not empty; at this point
                // childCount is the total row count.
                if (!TextUtils.isEmpty(lastGroupName))
                {
                    addGroupItem(owner, groupItems, lastGroupName, lastCount, checkGroupCount, childCount);
                }
            }
            // Without grouping, one group holds every row. Its allChecked is true when all rows
            // are checked, which includes the case of no rows.
            if (!group)
            {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groupItem.childCount = childItems.size();
                groupItem.checkCount = checkedCount;
                groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
                groupItems.add(groupItem);
            }
            // The per-group arrays are indexed by each group's groupPos.
            if (checkMode && !groupItems.isEmpty())
            {
                int size = groupItems.size();
                groupSelected = new boolean[size];
                groupCheckedCount = new int[size];
                for (MainItem.GroupItem groupItem : groupItems)
                {
                    if (cancelled)
                    {
                        return;
                    }
                    groupSelected[groupItem.groupPos] = groupItem.allChecked;
                    groupCheckedCount[groupItem.groupPos] = groupItem.checkCount;
                }
            }
            // Outside search mode, the result replaces the shared list. The next non-search load
            // starts from it.
            if (!isSearch)
            {
                DataList dataList = DataPdf.getInstance(context);
                dataList.items = childItems;
                dataList.list = childKeys;
            }
        }

        /**
         * listTask is cleared before the deferred scan so that setSelectMode does not defer it
         * again. A cancelled task delivers nothing. The config fields carry this task's results
         * under their own names: for example, hiddenFlags holds the per-row check flags and
         * scrollPos holds the count of added URI items. The task then drops its references.
         */
        @Override
        public final void onPostExecute()
        {
            if (ownerRef == null)
            {
                return;
            }
            final ListTaskPdf owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }
            owner.listTask = null;
            if (cancelled)
            {
                return;
            }
            // A scan queued during the load starts now; setSelectMode resets pendingLoad.
            if (owner.pendingLoad)
            {
                owner.setSelectMode(owner.forceReload);
            }
            if (owner.listener != null)
            {
                ListTaskConfig config = new ListTaskConfig();
                config.items = groupItems;
                config.selected = childItems;
                config.checkedFlags = groupSelected;
                config.positions = groupCheckedCount;
                config.hiddenFlags = checkedItems;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = checkedGroups;
                config.depth = firstCheckedPos;
                config.parent = scrollTarget;
                config.isEdit = checkMode;
                config.scrollPos = uriItemCount;
                config.keyword = searchText;
                owner.listener.onConfig(config);
            }
            targetPath = null;
            scrollTarget = null;
            groupItems = null;
            childItems = null;
            childKeys = null;
            uriList = null;
            groupSelected = null;
            groupCheckedCount = null;
            checkedItems = null;
            selectedPaths = null;
            checkedGroups = null;
        }

        /**
         * A newer task may already sit in listTask, so only this task's own reference is cleared.
         * onListStart is sent only if doInBackground had begun.
         */
        @Override
        public final void onCancelled()
        {
            if (ownerRef == null)
            {
                return;
            }
            final ListTaskPdf owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }
            if (owner.listTask == this)
            {
                owner.listTask = null;
            }
            if (didStart && owner.listener != null)
            {
                owner.listener.onListStart();
            }
            targetPath = null;
            scrollTarget = null;
            groupItems = null;
            childItems = null;
            childKeys = null;
            uriList = null;
            groupSelected = null;
            groupCheckedCount = null;
            checkedItems = null;
            selectedPaths = null;
            checkedGroups = null;
        }
    }

    /**
     * Appends a group at the next index. lastPos is the row count up to the end of the group, so
     * startPos is its first row. Example: count 2 and lastPos 5 give startPos 3. allChecked is
     * true when every row in the group is checked.
     */
    public static void addGroupItem(ListTaskPdf owner, ArrayList<MainItem.GroupItem> groupItems, String name,
                                    int count, int checkCount, int lastPos)
    {
        if (groupItems == null)
        {
            return;
        }
        MainItem.GroupItem groupItem = new MainItem.GroupItem();
        groupItem.groupPos = groupItems.size();
        groupItem.type = 0;
        groupItem.title = name;
        groupItem.childCount = count;
        groupItem.startPos = lastPos - count;
        groupItem.checkCount = checkCount;
        groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
        groupItems.add(groupItem);
    }

    /**
     * Converts a URI item into a PDF row with the same icon type, background and icon as database
     * rows. applyChildDisplay runs last, so the sort keys come from the copied fields.
     */
    public static MainItem.ChildItem toChildItem(MainUri.UriItem uriItem)
    {
        if (uriItem == null)
        {
            return null;
        }
        MainItem.ChildItem childItem = new MainItem.ChildItem();
        childItem.dirPath = uriItem.dirPath;
        childItem.dirName = uriItem.dirName;
        childItem.path = uriItem.path;
        childItem.name = uriItem.name;
        childItem.time = uriItem.time;
        childItem.size = uriItem.size;
        childItem.iconType = 5;
        childItem.bgColor = -460552;
        childItem.iconRes = R.drawable.outline_picture_as_pdf_black_24;
        applyChildDisplay(childItem);
        return childItem;
    }

    /**
     * Fills the keys used by the comparator and the grouping loop. In album mode 1, rows group by
     * dir and sort by the lower-cased folder name. The name key is set only for a non-empty name.
     * Locale.US keeps the lower-casing independent of the device locale.
     */
    public static void applyChildDisplay(MainItem.ChildItem childItem)
    {
        if (childItem == null)
        {
            return;
        }
        if (PrefList.mAlbumMode == 1)
        {
            childItem.groupKey = childItem.dir;
            childItem.sortDirName = childItem.dirName;
            if (!TextUtils.isEmpty(childItem.sortDirName))
            {
                childItem.sortDirName = childItem.sortDirName.toLowerCase(Locale.US);
            }
        }
        if (!TextUtils.isEmpty(childItem.name))
        {
            childItem.sortName = childItem.name.toLowerCase(Locale.US);
            childItem.sortExtra = null;
        }
    }

    /**
     * Writes each URI item through DataUtil.saveUriItem. Null items are skipped, and a cancel
     * stops the loop before the next item. Both end callbacks clear the owner's saveTask and drop
     * the items.
     */
    public static class SaveTask extends MyAsyncTask
    {
        public final WeakReference<ListTaskPdf> ownerRef;
        public List<MainUri.UriItem> uriItems;

        /**
         * With a null owner, uriItems stays null and doInBackground does nothing.
         */
        public SaveTask(ListTaskPdf owner, List<MainUri.UriItem> uriList)
        {
            ownerRef = new WeakReference<>(owner);
            if (owner == null)
            {
                return;
            }

            uriItems = uriList;
        }

        @Override
        public final void doInBackground()
        {
            if (ownerRef == null)
            {
                return;
            }
            final ListTaskPdf owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }
            if (cancelled || uriItems == null || uriItems.isEmpty())
            {
                return;
            }
            Context context = owner.context;
            for (MainUri.UriItem uriItem : uriItems)
            {
                if (cancelled)
                {
                    return;
                }
                if (uriItem == null)
                {
                    continue;
                }
                DataUtil.saveUriItem(context, uriItem);
            }
        }

        @Override
        public final void onPostExecute()
        {
            if (ownerRef == null)
            {
                return;
            }
            final ListTaskPdf owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }
            owner.saveTask = null;
            uriItems = null;
        }

        @Override
        public final void onCancelled()
        {
            if (ownerRef == null)
            {
                return;
            }
            final ListTaskPdf owner = ownerRef.get();
            if (owner == null)
            {
                return;
            }
            owner.saveTask = null;
            uriItems = null;
        }
    }
}
