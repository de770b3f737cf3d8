/*
 * Builds the grouped, sorted list model for the book ads screen on a background task and hands it
 * to a listener. Each public setter cancels any running task through onStart and starts a new
 * ListTask, which copies the search state at construction. The task reads items from the cached
 * ads data or the search data, or falls back to the DbBookAds table when the ads cache is empty.
 * It then marks checked and highlighted rows, sorts, filters and groups them, and writes the
 * result back to the cache outside search mode. onPostExecute packs everything into a
 * ListTaskConfig for the listener and drops the task's references.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookAds;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookAds;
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

/**
 * Only one ListTask is meant to be current; older tasks are stopped by setting their cancelled
 * flag, which they poll between steps.
 */
public class ListBookAds extends com.mycompany.app.list.ListTask {

    public Context context;
    public com.mycompany.app.list.ListTask.ListTaskListener listener;

    /**
     * Set by setPath and cleared only by onRelease, so every later reload also runs in search mode
     * until then.
     */
    public boolean searchMode;
    public String searchText;
    /**
     * Cleared by onStart before each new task and by onPostExecute or onCancelled of the task that
     * still owns the slot.
     */
    public ListTask currentTask;

    @Override
    public final void setOptions(boolean pageChange, boolean dirChange, boolean moveChange) {
        onStart();
        currentTask = new ListTask(this, -1, null);
        currentTask.execute(this.context);
    }

    @Override
    public final void setPath(String path) {
        // The path argument is stored as the search text, not used as a folder path.
        onStart();
        searchMode = true;
        searchText = path;
        currentTask = new ListTask(this, -1, null);
        currentTask.execute(context);
    }

    @Override
    public final void setItemId(long targetId, boolean moveChange) {
        onStart();
        // targetId lets the task find the matching item and return it as the config's parent.
        currentTask = new ListTask(this, targetId, null);
        currentTask.execute(this.context);
    }

    @Override
    public final void setFolder(String path, boolean pageChange, boolean dirChange) {
        onStart();
        // The folder path here selects which row is highlighted, not which rows are loaded.
        currentTask = new ListTask(this, -1, path);
        currentTask.execute(this.context);
    }

    @Override
    public final boolean isAlbum() {
        return true;
    }

    @Override
    public final void onStart() {
        if (currentTask != null) {
            currentTask.cancelled = true;
        }
        currentTask = null;
    }

    @Override
    public final void onRelease() {
        searchMode = false;
        searchText = null;
    }

    /**
     * Holds the owner through a WeakReference, and each phase returns early if the owner is gone,
     * so a pending task does not keep the list object alive.
     */
    public static class ListTask extends MyAsyncTask {
        public final WeakReference<ListBookAds> adsRef;
        public long targetId;
        public String path;

        public ArrayList<MainItem.GroupItem> groups;
        public ArrayList<MainItem.ChildItem> items;
        public ArrayList<Long> itemIds;

        public MainItem.ChildItem targetItem;
        public boolean[] groupFlags;
        public int[] groupCheckedCounts;
        public boolean[] checked;
        public int checkedCount;
        public boolean fromAdapter;

        public int lastHighlightGroup = -1;
        public ArrayList<Integer> highlightGroups;
        public int highlightPosition = -1;
        public boolean needsHighlight;

        public boolean searchMode;
        public String searchText;
        public boolean started;

        /**
         * Captures searchMode and searchText now, so later setPath or onRelease calls do not
         * change this run; it also notifies onListChanged right away on the caller's thread.
         */
        public ListTask(ListBookAds ads, long targetId, String path) {
            adsRef = new WeakReference<>(ads);
            ListBookAds thisAds = adsRef.get();
            if (thisAds == null) {
                return;
            }
            this.targetId = targetId;
            this.path = path;
            searchMode = thisAds.searchMode;
            searchText = thisAds.searchText;

            if (thisAds.listener != null) {
                thisAds.listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            started = true;

            if (adsRef == null) {
                return;
            }
            ListBookAds thisAds = adsRef.get();
            if (thisAds == null) {
                return;
            }
            Context context = thisAds.context;
            if (cancelled) {
                return;
            }

            // Only the first row, cached or from the database, whose path equals this folder path,
            // ignoring case, is highlighted.
            needsHighlight = !TextUtils.isEmpty(path);
            String search = searchText;
            boolean searchView = false;
            List<Long> itemKeys = null;

            // 검색 모드
            if (searchMode) {
                // In search mode with empty text, searchView stays false, no children are read and
                // the result is an empty list.
                searchView = !TextUtils.isEmpty(search);
            }
            // 일반 모드
            else {
                MainListAdapter adapter;
                // Checked ids are taken only when the adapter is in select mode; fromAdapter then
                // also makes the task build the checked and group flag arrays.
                if (thisAds.listener != null && (adapter = thisAds.listener.getAdapter()) != null
                        && adapter.selectMode) {
                    fromAdapter = true;
                    itemKeys = adapter.getCheckedIds();
                }
            }

            items = new ArrayList<>();
            List<MainItem.ChildItem> children = null;

            // 검색 모드
            if (searchMode) {
                if (searchView) {
                    children = DataBookSearch.getInstance(context).items;
                }
            }
            // 일반 모드
            else {
                children = DataBookAds.getInstance(context).items;
            }

            if (children != null && !children.isEmpty()) {
                ArrayList<MainItem.ChildItem> copies = new ArrayList<>(children);
                // newCount bounds the lookups: with two checked ids, once two children have
                // matched, every later child is set unchecked without searching itemKeys.
                int newCount = itemKeys != null ? itemKeys.size() : 0;
                int checkCount = 0;
                for (MainItem.ChildItem child : copies) {
                    if (cancelled) {
                        return;
                    }
                    if (checkCount < newCount) {
                        child.isChecked = itemKeys.contains(child.id);
                        if (child.isChecked) {
                            checkCount++;
                        }
                    } else {
                        child.isChecked = false;
                    }
                    // Highlight flags on the cached objects are reset, so a highlight left by an
                    // earlier run does not carry over.
                    child.isHighlight = false;
                    if (needsHighlight && path.equalsIgnoreCase(child.path)) {
                        needsHighlight = false;
                        child.isHighlight = true;
                    }

                    // Sort keys are needed only for the normal-mode sort and grouping below;
                    // search results keep their order.
                    if (!searchMode) {
                        ListBookAds.initSortKeys(child);
                    }
                    items.add(child);
                }
            }
            if (cancelled) {
                return;
            }
            // The database is read only when the ads cache produced nothing; a filled cache skips
            // the query entirely.
            if (!searchMode) {
                if (items.isEmpty()) {
                    Cursor cursor = null;
                    try {
                        cursor = DbUtil.query(DbBookAds.getInstance(context).getWritableDatabase(),
                                "DbBookAds_table", null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int idIdx = cursor.getColumnIndex("_id");
                            int pathIdx = cursor.getColumnIndex("_path");
                            int visitIdx = cursor.getColumnIndex("_time");
                            String tempPath;
                            MainItem.ChildItem child;
                            do {
                                tempPath = cursor.getString(pathIdx);
                                // continue in a do-while jumps to the loop condition, so the
                                // cursor still advances past rows with an empty path.
                                if (TextUtils.isEmpty(tempPath)) {
                                    continue;
                                }
                                child = new MainItem.ChildItem();
                                child.id = cursor.getLong(idIdx);
                                child.path = tempPath;
                                child.title = tempPath;
                                child.time = cursor.getLong(visitIdx);
                                child.itemType = 0;
                                child.color = -460552;
                                child.iconRes = R.drawable.outline_public_black_24;
                                child.groupName = MainUtil.getDisplayUrl(tempPath, false);
                                if (needsHighlight && path.equalsIgnoreCase(child.path)) {
                                    needsHighlight = false;
                                    child.isHighlight = true;
                                }
                                ListBookAds.initSortKeys(child);
                                items.add(child);
                            } while (!cancelled && cursor.moveToNext());
                        }
                    } catch (Exception e) {
                    }
                    // Any query or read exception is swallowed, leaving whatever items were built
                    // so far, and the cursor is still closed here.
                    if (cursor != null) {
                        cursor.close();
                    }
                    if (cancelled) {
                        return;
                    }
                }
            }
            // 그룹 리스트
            groups = new ArrayList<>();
            itemIds = new ArrayList<>();
            // Grouping by groupKey happens only outside search mode with mBookAdsMode 6, the same
            // value that makes initSortKeys fill groupKey.
            boolean groupList = (!searchMode && PrefList.mBookAdsMode == 6);
            // 그룹 추가
            if (groupList) {
                // In grouped mode a bare group with viewType 0 is placed first, so the first real
                // group added by addGroupItem gets position 1.
                MainItem.GroupItem group = new MainItem.GroupItem();
                group.viewType = 0;
                groups.add(group);
            }
            // 검색 모드
            // 아이템 필터링
            if (searchView && !items.isEmpty()) {
                ArrayList<MainItem.ChildItem> filterItems = new ArrayList<>();
                for (MainItem.ChildItem item : items) {
                    if (cancelled) {
                        return;
                    }
                    if (!TextUtils.isEmpty(item.title)
                            && item.title.toLowerCase(Locale.US).contains(search)) {
                        filterItems.add(item);
                    }
                }
                items = filterItems;
            }
            // 그룹 상태 체크
            if (!items.isEmpty()) {
                if (!searchMode) {
                    // A comparator failure is swallowed and leaves items in their unsorted order.
                    Comparator comparator = MainUtil.getComparator(PrefList.mBookAdsMode, PrefList.mBookAdsStyle,
                            PrefList.mBookAdsOption);
                    try {
                        Collections.sort(items, comparator);
                    } catch (Exception e) {
                    }
                }
                // checked is indexed by flat position, so it exists only when checked ids came
                // from the adapter.
                int checkSize = 0;
                if (fromAdapter) {
                    checkSize = items.size();
                    checked = new boolean[checkSize];
                }
                int groupSize = 0;
                int groupCheckCount = 0;
                String lastTitle = null;
                int groupItemIdx = 0;
                int mediaItemIdx = 0;
                for (MainItem.ChildItem item : items) {
                    if (cancelled) {
                        return;
                    }
                    if (item == null) {
                        continue;
                    }

                    itemIds.add(item.id);
                    // Items must be sorted by groupKey for this to work: a group is closed each
                    // time the key changes, so equal keys that are not adjacent form separate
                    // groups.
                    if (groupList) {
                        if (!TextUtils.isEmpty(lastTitle)
                                && !lastTitle.equals(item.groupKey)) {
                            addGroupItem(thisAds, groups, lastTitle, groupSize, groupCheckCount,
                                    mediaItemIdx);
                            groupItemIdx = 0;
                            groupSize = 0;
                            groupCheckCount = 0;
                        }
                        lastTitle = item.groupKey;
                        groupSize++;
                        // groups.size() is taken before this group is added, so it equals the
                        // groupPos that addGroupItem will give the group when it is closed.
                        item.groupPos = groups != null ? groups.size() : 0;
                    } else {
                        item.groupPos = 0;
                    }
                    // childPos is the index inside the group and position the index in the whole
                    // list, both counted over non-null items.
                    item.childPos = groupItemIdx;
                    item.position = mediaItemIdx;

                    if (item.id == targetId) {
                        targetItem = item;
                    }
                    if (item.isChecked && checked != null) {
                        if (mediaItemIdx < checkSize) {
                            checked[mediaItemIdx] = true;
                            checkedCount++;
                            groupCheckCount++;
                        }
                    }
                    // highlightGroups collects each group position holding a highlighted row,
                    // while highlightPosition keeps the first highlighted flat position.
                    if (item.isHighlight) {
                        if (lastHighlightGroup != item.groupPos) {
                            lastHighlightGroup = item.groupPos;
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
                    groupItemIdx++;
                    mediaItemIdx++;

                    // The sort and group keys are cleared only after grouping has read groupKey,
                    // which keeps the cached items light.
                    item.titleLower = null;
                    item.sortText = null;
                    item.groupKey = null;
                    item.groupKeyLower = null;
                }

                // The last group has no following key change, so it is closed here.
                if (!TextUtils.isEmpty(lastTitle)) {
                    addGroupItem(thisAds, groups, lastTitle, groupSize, groupCheckCount,
                            mediaItemIdx);
                }
            }
            // 그룹이 없을 때
            if (!groupList) {
                MainItem.GroupItem group = new MainItem.GroupItem();
                group.viewType = 0;
                group.childCount = items.size();
                group.checkCount = checkedCount;
                group.allChecked = group.checkCount == group.childCount;
                groups.add(group);
            }
            // 그룹 상태 추출
            if (fromAdapter && !groups.isEmpty()) {
                groupFlags = new boolean[groups.size()];
                groupCheckedCounts = new int[groups.size()];
                for (MainItem.GroupItem group : groups) {
                    if (cancelled) {
                        return;
                    }
                    groupFlags[group.groupPos] = group.allChecked;
                    groupCheckedCounts[group.groupPos] = group.checkCount;
                }
            }
            // 리스트 데이터 저장
            DataBookList bookData = DataBookAds.getInstance(context);
            if (!searchMode) {
                bookData.items = items;
                bookData.keys = itemIds;
            }
        }

        @Override
        public final void onCancelled() {
            if (adsRef == null) {
                return;
            }
            ListBookAds thisAds = adsRef.get();
            if (thisAds == null) {
                return;
            }
            if (thisAds.currentTask == this) {
                thisAds.currentTask = null;
            }
            // onListStart is sent only if doInBackground had begun.
            if (started && thisAds.listener != null) {
                thisAds.listener.onListStart();
            }
            path = null;
            targetItem = null;
            groups = null;
            items = null;
            itemIds = null;
            groupFlags = null;
            groupCheckedCounts = null;
            checked = null;
            highlightGroups = null;
        }

        @Override
        public final void onPostExecute() {
            if (adsRef == null) {
                return;
            }
            ListBookAds thisAds = adsRef.get();
            if (thisAds == null) {
                return;
            }
            // The slot is cleared before the cancelled check, so even a cancelled task clears it
            // when it completes.
            thisAds.currentTask = null;
            if (cancelled) {
                return;
            }

            if (thisAds.listener != null) {
                // Config fields take the results under other names: groups go to items, the flat
                // items to selected, per-group checked flags to checkedFlags and counts to
                // positions, flat checked flags to hiddenFlags, highlight groups to children and
                // the highlight position to depth.
                com.mycompany.app.list.ListTask.ListTaskConfig config =
                        new com.mycompany.app.list.ListTask.ListTaskConfig();
                config.items = groups;
                config.selected = items;
                config.checkedFlags = groupFlags;
                config.positions = groupCheckedCounts;
                config.hiddenFlags = checked;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = highlightGroups;
                config.depth = highlightPosition;
                config.parent = targetItem;
                config.isEdit = fromAdapter;
                config.keyword = searchText;
                thisAds.listener.onConfig(config);
            }
            // References are dropped once the listener has the config, so the finished task holds
            // no list data.
            path = null;
            targetItem = null;
            groups = null;
            items = null;
            itemIds = null;
            groupFlags = null;
            groupCheckedCounts = null;
            checked = null;
            highlightGroups = null;
        }
    }

    /**
     * total is the flat item count after this group's items, so startPos = total - groupSize:
     * groups of three then two give startPos 0 and 3.
     */
    public static void addGroupItem(ListBookAds ads, ArrayList<MainItem.GroupItem> groups,
                                    String title, int groupSize, int groupCheckCount, int total) {
        if (groups == null) {
            return;
        }
        MainItem.GroupItem group = new MainItem.GroupItem();
        group.groupPos = groups.size();
        group.viewType = 0;
        group.title = title;
        group.childCount = groupSize;
        group.startPos = total - groupSize;
        group.checkCount = groupCheckCount;
        group.allChecked = group.checkCount == group.childCount;
        groups.add(group);
    }

    /**
     * Lower-case keys use Locale.US, so case folding does not depend on the device locale.
     */
    public static void initSortKeys(MainItem.ChildItem child) {
        if (PrefList.mBookAdsMode == 6) {
            child.groupKey = child.groupName;
            child.groupKeyLower = child.groupName;
            if (!TextUtils.isEmpty(child.groupKeyLower)) {
                child.groupKeyLower = child.groupKeyLower.toLowerCase(Locale.US);
            }
        }
        // titleLower is filled only when mBookAdsStyle is 0.
        if (PrefList.mBookAdsStyle == 0 && !TextUtils.isEmpty(child.title)) {
            child.titleLower = child.title.toLowerCase(Locale.US);
        }
    }
}
