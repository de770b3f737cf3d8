/*
 * Builds a list of saved entries on a background task and hands it to a listener. Each entry comes
 * from a cached item list or, when the cache is empty, from the rows of DbBookTmem_table. Every
 * setter cancels the running task through onStart and starts a new ListTask, which copies the
 * owner's searching flag and query when it is built. The task filters by query, sorts by the
 * PrefList settings, groups by host in mode 6, and tracks checked and highlighted entries. A
 * normal load is stored back in the DataBookTmem cache, while onPostExecute packs the result into
 * a ListTaskConfig for the listener.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.data.book.DataBookTmem;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookTmem;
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

public class ListBookTmem extends com.mycompany.app.list.ListTask {

    public Context context;
    public com.mycompany.app.list.ListTask.ListTaskListener listener;
    public ListTask task;

    public boolean searching;
    public String query;

    // 그룹 아이템 생성 (endPos 는 그룹 마지막 다음 위치)
    public static void addGroup(ListBookTmem owner, ArrayList<MainItem.GroupItem> list, String title,
                                int childCount, int checkCount, int endPos) {
        // A null list makes this a no-op. groupPos is the group's index in the list, and startPos
        // counts back from endPos: endPos 5 with childCount 3 gives startPos 2, so the group
        // covers positions 2 to 4.
        if (list == null) {
            return;
        }
        MainItem.GroupItem groupItem = new MainItem.GroupItem();
        groupItem.groupPos = list.size();
        groupItem.type = 0;
        groupItem.title = title;
        groupItem.childCount = childCount;
        groupItem.startPos = endPos - childCount;
        groupItem.checkCount = checkCount;
        groupItem.allChecked = checkCount == childCount;
        list.add(groupItem);
    }

    // 정렬 변수 설정
    public static void prepareSortKeys(MainItem.ChildItem childItem) {
        // Mode 6 groups entries by host. groupName keeps the host as is, and groupKey is its
        // lower-case form, or stays null or empty when the host is.
        if (PrefList.mBookTmemMode == 6) {
            String host = childItem.host;
            childItem.groupName = host;
            childItem.groupKey = host;
            if (!TextUtils.isEmpty(host)) {
                childItem.groupKey = childItem.groupKey.toLowerCase(Locale.US);
            }
        }
        // A lower-case title key is set only in style 0. doInBackground clears these keys again
        // once the list has been laid out.
        if (PrefList.mBookTmemStyle == 0 && !TextUtils.isEmpty(childItem.title)) {
            childItem.titleKey = childItem.title.toLowerCase(Locale.US);
        }
    }

    @Override
    public final void onStart() {
        // Only sets the previous task's cancelled flag. The task checks this flag between items
        // and returns early, so its partial result is never delivered.
        MyAsyncTask prevTask = task;
        if (prevTask != null) {
            prevTask.cancelled = true;
        }
        task = null;
    }

    @Override
    public final boolean isAlbum() {
        return true;
    }

    @Override
    public final void setOptions(boolean isTemp, boolean isEdit, boolean force) {
        // The three arguments are not used. This just restarts a full load without a target.
        onStart();
        task = new ListTask(this, -1, null);
        task.execute(context);
    }

    @Override
    public final void setPath(String query) {
        onStart();
        // Search mode stays on until onRelease, and each later setter's task inherits it through
        // the constructor.
        searching = true;
        this.query = query;
        task = new ListTask(this, -1, null);
        task.execute(context);
    }

    @Override
    public final void setItemId(long itemId, boolean force) {
        onStart();
        // The item id reaches the task as targetId. The entry with that id becomes config.parent
        // after the load.
        task = new ListTask(this, itemId, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean isTemp, boolean isEdit) {
        onStart();
        // The path is matched case-insensitively against each entry's path, and the first match is
        // highlighted.
        task = new ListTask(this, -1, path);
        task.execute(context);
    }

    @Override
    public final void onRelease() {
        // This takes effect only for tasks built afterwards, because a running task has already
        // copied both values.
        searching = false;
        query = null;
    }

    public static class ListTask extends MyAsyncTask {

        /**
         * The owner is held weakly. Every phase returns early once it has been collected.
         */
        public final WeakReference<ListBookTmem> ownerRef;
        public long targetId;
        public String targetPath;
        public boolean searchMode;

        public String query;
        public MainItem.ChildItem targetItem;

        public boolean started;
        public ArrayList<MainItem.GroupItem> groups;
        public ArrayList<MainItem.ChildItem> items;
        public ArrayList<Long> itemIds;
        public boolean[] groupFlags;
        public int[] groupCounts;
        public boolean[] checked;
        public int checkedCount;
        public ArrayList<Integer> selectedGroups;
        public int lastGroupIndex = -1;
        public int firstSelectedPos = -1;
        public boolean fromAdapter;
        /**
         * Set only when a target path was given. It is cleared by the first matching entry, so no
         * entry after that one is highlighted.
         */
        public boolean targetPending;

        public ListTask(ListBookTmem listTmem, long itemId, String path) {
            ownerRef = new WeakReference<>(listTmem);
            ListBookTmem owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            targetId = itemId;
            targetPath = path;
            // The search state and query are copied here, so later changes on the owner do not
            // reach this run.
            searchMode = owner.searching;
            query = owner.query;

            com.mycompany.app.list.ListTask.ListTaskListener taskListener = owner.listener;
            if (taskListener != null) {
                // The listener hears about the change as soon as the task is built, before it
                // executes.
                taskListener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            started = true;
            if (ownerRef == null) {
                return;
            }
            ListBookTmem owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            Context context = owner.context;
            if (cancelled) {
                return;
            }
            // targetPending starts true only when setFolder supplied a non-empty path.
            targetPending = !TextUtils.isEmpty(targetPath);
            String query = this.query;
            boolean hasQuery = false;

            List<Long> checkList = null;
            // Search mode needs a non-empty query to produce anything. Outside search, checked ids
            // are read from the adapter only while it is in select mode.
            if (searchMode) {
                if (!TextUtils.isEmpty(query)) {
                    hasQuery = true;
                }
            } else {
                com.mycompany.app.list.ListTask.ListTaskListener taskListener = owner.listener;
                if (taskListener != null) {
                    MainListAdapter adapter = taskListener.getAdapter();
                    if (adapter != null && adapter.selectMode) {
                        fromAdapter = true;
                        checkList = adapter.getCheckedIds();
                    }
                }
            }

            items = new ArrayList<>();
            List<MainItem.ChildItem> oldItems;
            // A search with an empty query gets no source items and ends with an empty list.
            if (searchMode) {
                if (hasQuery) {
                    oldItems = DataBookSearch.getInstance(context).items;
                } else {
                    oldItems = null;
                }
            } else {
                oldItems = DataBookTmem.getInstance(context).items;
            }
            if (oldItems != null && !oldItems.isEmpty()) {
                // The loop walks a copy of the list, but the item objects are shared with the
                // cache, so the check and highlight flags written here change the cached items as
                // well.
                ArrayList<MainItem.ChildItem> fillList = new ArrayList<>(oldItems);
                int checkSize = checkList != null ? checkList.size() : 0;
                int checkLoop = 0;

                for (MainItem.ChildItem childItem : fillList) {
                    if (cancelled) {
                        return;
                    }
                    // checkLoop counts the ids already matched. Once every checked id has been
                    // found, the remaining items are unchecked without calling contains. For
                    // example, with two checked ids, contains stops being called after the second
                    // match.
                    if (checkLoop < checkSize) {
                        childItem.isChecked = checkList.contains(childItem.id);
                        if (childItem.isChecked) {
                            checkLoop++;
                        }
                    } else {
                        childItem.isChecked = false;
                    }
                    // A reused item never carries an old mark over; the target is marked anew.
                    childItem.isHighlight = false;
                    if (targetPending && targetPath.equalsIgnoreCase(childItem.path)) {
                        targetPending = false;
                        childItem.isHighlight = true;
                    }

                    // 정렬 변수 설정
                    if (!searchMode) {
                        prepareSortKeys(childItem);
                    }
                    // 데이터 리스트에 추가
                    items.add(childItem);
                }
            }
            if (cancelled) {
                return;
            }

            // 저장된 데이터가 없으면 DB 에서 읽기
            if (!searchMode && items.isEmpty()) {
                // Only when nothing is cached outside search mode are the table rows turned into
                // items. Rows with an empty path are skipped, and each title starts as the path
                // itself.
                Cursor cursor = null;
                try {
                    cursor = DbUtil.query(DbBookTmem.getInstance(context).getWritableDatabase(),
                            "DbBookTmem_table", null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int keyIdx = cursor.getColumnIndex("_id");
                        int pathIdx = cursor.getColumnIndex("_path");
                        int timeIdx = cursor.getColumnIndex("_time");
                        do {
                            String pathVal = cursor.getString(pathIdx);
                            if (!TextUtils.isEmpty(pathVal)) {
                                MainItem.ChildItem childItem = new MainItem.ChildItem();
                                childItem.id = cursor.getLong(keyIdx);
                                childItem.path = pathVal;
                                childItem.title = pathVal;
                                childItem.time = cursor.getLong(timeIdx);
                                childItem.type = 0;
                                childItem.iconColor = -460552;
                                childItem.iconRes = R.drawable.outline_public_black_24;
                                childItem.host = MainUtil.getHost(pathVal, false);
                                if (targetPending && targetPath.equalsIgnoreCase(childItem.path)) {
                                    targetPending = false;
                                    childItem.isHighlight = true;
                                }

                                // 정렬 변수 설정
                                prepareSortKeys(childItem);
                                // 데이터 리스트에 추가
                                items.add(childItem);
                            }
                        } while (!cancelled && cursor.moveToNext());
                    }
                } catch (Exception e) {
                }
                // The cursor is closed after the try, so it is released even when reading throws.
                // Any items read before the exception are kept.
                if (cursor != null) {
                    cursor.close();
                }
                if (cancelled) {
                    return;
                }
            }

            groups = new ArrayList<>();
            itemIds = new ArrayList<>();
            // When grouping, an untitled group is placed at index 0 first. The first host group
            // therefore gets groupPos 1.
            boolean useGroup = (!searchMode && PrefList.mBookTmemMode == 6);
            String lastGroupName = null;
            int groupOffset = 0;
            int groupCntAll = 0;
            int groupCntSel = 0;
            if (useGroup) {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groups.add(groupItem);
            }

            // The filter lowercases only the title and then looks for the query as given.
            if (hasQuery && !items.isEmpty()) {
                ArrayList<MainItem.ChildItem> queryItems = new ArrayList<>();
                for (MainItem.ChildItem childItem : items) {
                    if (cancelled) {
                        return;
                    }
                    if (TextUtils.isEmpty(childItem.title)) {
                        continue;
                    }
                    if (!childItem.title.toLowerCase(Locale.US).contains(query)) {
                        continue;
                    }
                    queryItems.add(childItem);
                }
                items = queryItems;
            }
            if (!items.isEmpty()) {
                // Only a normal load is sorted. Search results keep the order of the search cache.
                if (!searchMode) {
                    ArrayList<MainItem.ChildItem> sortList = items;
                    Comparator<MainItem.ChildItem> comparator = MainUtil.getComparator(PrefList.mBookTmemMode,
                            PrefList.mBookTmemStyle, PrefList.mBookTmemOption);
                    try {
                        Collections.sort(sortList, comparator);
                    } catch (Exception e) {
                    }
                }

                // The checked array exists only when adapter selection was read. It is indexed by
                // overall list position.
                int checkSize = 0;
                if (fromAdapter) {
                    checkSize = items.size();
                    checked = new boolean[checkSize];
                }

                int sortLoop = 0;
                for (MainItem.ChildItem childItem : items) {
                    if (cancelled) {
                        return;
                    }
                    if (childItem == null) {
                        continue;
                    }
                    itemIds.add(childItem.id);

                    if (useGroup) {
                        // A group is closed when the group name changes. Its end position is
                        // groupOffset, the list position of the first item after it. sortLoop
                        // restarts so that childPos counts within the group.
                        if (!TextUtils.isEmpty(lastGroupName) &&
                                !lastGroupName.equals(childItem.groupName)) {
                            addGroup(owner, groups, lastGroupName, groupCntAll,
                                    groupCntSel, groupOffset);
                            sortLoop = 0;
                            groupCntAll = 0;
                            groupCntSel = 0;
                        }
                        lastGroupName = childItem.groupName;
                        groupCntAll++;
                        // groups.size() is read before this item's group is added, so it equals
                        // the groupPos that addGroup will give that group.
                        childItem.groupPos = groups != null ? groups.size() : 0;
                    } else {
                        childItem.groupPos = 0;
                    }
                    childItem.childPos = sortLoop;
                    childItem.listPos = groupOffset;

                    // With targetId -1, as most setters pass, an entry matches only if its own id
                    // is -1.
                    if (childItem.id == targetId) {
                        targetItem = childItem;
                    }
                    if (childItem.isChecked && checked != null && groupOffset < checkSize) {
                        checked[groupOffset] = true;
                        checkedCount++;
                        groupCntSel++;
                    }
                    // selectedGroups records each distinct group that holds a highlighted entry.
                    // firstSelectedPos keeps the list position of the first highlighted entry.
                    if (childItem.isHighlight) {
                        if (lastGroupIndex != childItem.groupPos) {
                            lastGroupIndex = childItem.groupPos;
                            if (selectedGroups == null) {
                                selectedGroups = new ArrayList<>();
                            }
                            if (!selectedGroups.contains(childItem.groupPos)) {
                                selectedGroups.add(childItem.groupPos);
                            }
                        }
                        if (firstSelectedPos == -1) {
                            firstSelectedPos = childItem.listPos;
                        }
                    }

                    // 현재 리스트와 위치 정보 일치시킴
                    sortLoop++;
                    // listPos runs across the whole list while childPos restarts per group. The
                    // sort keys are cleared afterwards so that the cached items do not keep them.
                    groupOffset++;

                    // clear
                    childItem.titleKey = null;
                    childItem.extraKey = null;
                    childItem.groupName = null;
                    childItem.groupKey = null;
                }
                // The last group is never closed inside the loop, so it is added here.
                if (!TextUtils.isEmpty(lastGroupName)) {
                    addGroup(owner, groups, lastGroupName, groupCntAll,
                            groupCntSel, groupOffset);
                }
            }

            if (!useGroup) {
                // Without grouping, a single group holds every item. It counts as all checked when
                // every item is checked, including the case where the list is empty.
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groupItem.childCount = items.size();
                groupItem.checkCount = checkedCount;
                groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
                groups.add(groupItem);
            }

            // These arrays are indexed by each group's groupPos and copy its all-checked flag and
            // checked count.
            if (fromAdapter && !groups.isEmpty()) {
                groupFlags = new boolean[groups.size()];
                groupCounts = new int[groups.size()];
                for (MainItem.GroupItem groupItem : groups) {
                    if (cancelled) {
                        return;
                    }
                    groupFlags[groupItem.groupPos] = groupItem.allChecked;
                    groupCounts[groupItem.groupPos] = groupItem.checkCount;
                }
            }

            // 이전 아이템 유지
            // Only a normal load's result becomes the cache that the next load starts from.
            if (!searchMode) {
                // The sorted, filtered items and their ids replace the cache, and the next normal
                // load starts from them.
                DataBookList dataList = DataBookTmem.getInstance(context);
                dataList.items = items;
                dataList.keys = itemIds;
            }
        }

        @Override
        public final void onCancelled() {
            if (ownerRef == null) {
                return;
            }
            ListBookTmem owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // The owner's reference is cleared only if it still points to this task, so a newer
            // task started in the meantime stays in place.
            if (owner.task == this) {
                owner.task = null;
            }

            // onListStart is sent only when doInBackground had begun.
            if (started) {
                com.mycompany.app.list.ListTask.ListTaskListener taskListener = owner.listener;
                if (taskListener != null) {
                    taskListener.onListStart();
                }
            }

            // Dropping these references lets the partial result be garbage-collected.
            targetPath = null;
            targetItem = null;
            groups = null;
            items = null;
            itemIds = null;
            groupFlags = null;
            groupCounts = null;
            checked = null;
            selectedGroups = null;
        }

        @Override
        public final void onPostExecute() {
            if (ownerRef == null) {
                return;
            }
            ListBookTmem owner = ownerRef.get();
            if (owner == null) {
                return;
            }
            // The task reference is cleared before the cancel check, so a cancelled task also
            // releases it, but only while the owner still refers to this task.
            if (owner.task == this) {
                owner.task = null;
            }
            if (cancelled) {
                return;
            }

            // The task's arrays are handed to the config, which receives them under its own field
            // names. sortOrder is always -1, and isEdit tells the listener whether adapter
            // selection was applied.
            com.mycompany.app.list.ListTask.ListTaskListener taskListener = owner.listener;
            if (taskListener != null) {
                com.mycompany.app.list.ListTask.ListTaskConfig config =
                        new com.mycompany.app.list.ListTask.ListTaskConfig();
                config.items = groups;
                config.selected = items;
                config.checkedFlags = groupFlags;
                config.positions = groupCounts;
                config.hiddenFlags = checked;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = selectedGroups;
                config.depth = firstSelectedPos;
                config.parent = targetItem;
                config.isEdit = fromAdapter;
                config.keyword = query;
                taskListener.onConfig(config);
            }

            // The config still holds the lists after these fields are cleared. Only the task's own
            // references are dropped.
            targetPath = null;
            targetItem = null;
            groups = null;
            items = null;
            itemIds = null;
            groupFlags = null;
            groupCounts = null;
            checked = null;
            selectedGroups = null;
        }
    }
}
