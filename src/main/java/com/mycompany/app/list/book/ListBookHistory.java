/*
 * Builds the browsing-history list for the book screen on a background task and hands it to a
 * listener as groups and child items. Each setter cancels any running load through onStart and
 * starts a new ListTask, which copies the search flag and query when it is built. The task reads
 * items from the shared history cache, or from the search cache when a query is set. It falls back
 * to the history database when the cache is empty, drops items older than a time cutoff, then
 * sorts and splits them into date or domain groups with their check state. Outside search mode the
 * result is written back to the history cache, and onPostExecute delivers it unless the task was
 * cancelled.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookHistory;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookHistory;
import com.mycompany.app.main.MainItem.ChildItem;
import com.mycompany.app.main.MainItem.GroupItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ListBookHistory extends com.mycompany.app.list.ListTask {
    public Context context;
    public ListTaskListener listener;
    public boolean searchMode;
    public String query;
    /**
     * Date pattern used for date group keys; it is resolved once, on the first load in date
     * grouping mode, then reused by every later load.
     */
    public String _datePattern;
    /**
     * The load in progress, or null; onStart flags the old one cancelled before a setter stores a
     * newer one here.
     */
    public ListTask task;

    @Override
    public final boolean isAlbum() {
        return true;
    }

    @Override
    public final void setOptions(boolean reload, boolean force, boolean archive) {
        // The options arguments are ignored; every call just reloads with no target item (id -1),
        // like setFolder.
        onStart();
        task = new ListTask(this, -1);
        task.execute(context);
    }

    @Override
    public final void setPath(String path) {
        onStart();
        // Search state is held on the list, so every later load keeps filtering by this query
        // until onRelease clears it.
        searchMode = true;
        query = path;
        task = new ListTask(this, -1);
        task.execute(context);
    }

    @Override
    public final void setItemId(long id, boolean force) {
        onStart();
        // The id marks which item the result should report as its target once the list is rebuilt.
        task = new ListTask(this, id);
        task.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean pass, boolean archive) {
        onStart();
        task = new ListTask(this, -1);
        task.execute(context);
    }

    @Override
    public final void onRelease() {
        // Leaves search mode without reloading; the next load reads the history cache again.
        searchMode = false;
        query = null;
    }

    @Override
    public final void onStart() {
        // Cancellation is cooperative: doInBackground polls the flag inside its loops, and
        // onPostExecute drops the result of a flagged task.
        if (task != null) {
            task.cancelled = true;
            task = null;
        }
    }

    /**
     * Background load whose fields carry the result from doInBackground to onPostExecute; the weak
     * reference keeps a running task from holding the list alive.
     */
    public static class ListTask extends MyAsyncTask {
        public final WeakReference<ListBookHistory> listRef;

        public long _id;
        public boolean loaded;
        public ArrayList<GroupItem> _groupList;
        public ArrayList<ChildItem> _childList;
        public ArrayList<Long> _childKeys;
        public boolean[] _checkGroup;
        public int[] _headerPos;
        public boolean[] _checkList;
        public int _checkCount;
        public ChildItem _targetItem;
        public boolean _select;

        public String _query;
        public boolean _search;

        public ListTask(ListBookHistory listBookHistory, long id) {
            listRef = new WeakReference<>(listBookHistory);

            ListBookHistory list = listRef.get();
            if (list == null) {
                return;
            }
            _id = id;
            // Search state is copied now, so later changes to the list do not alter a load already
            // queued.
            _search = list.searchMode;
            _query = list.query;

            if (list.listener != null) {
                list.listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            // Marks that the background step began, so onCancelled notifies the listener only when
            // work actually started.
            loaded = true;
            if (listRef == null) {
                return;
            }
            ListBookHistory list = listRef.get();
            if (list == null) {
                return;
            }
            Context context = list.context;
            if (cancelled) {
                return;
            }
            // Mode 5 groups by day, which needs the date pattern before applySortKeys runs.
            if (PrefList.mBookHistMode == 5 && list._datePattern == null) {
                list._datePattern = MainUtil.getDatePattern("yyyy.MM.dd");
            }
            boolean usePath = false;
            List<Long> dataList = null;
            // In search mode no checked ids are fetched, so dataList stays null and every search
            // item ends up unchecked.
            if (_search) {
                if (!TextUtils.isEmpty(_query)) {
                    usePath = true;
                }
            } else {
                MainListAdapter adapter;
                // Checked ids are taken from the adapter only while it is in select mode, so a
                // reload keeps the user's current selection.
                if (list.listener != null && (adapter = list.listener.getAdapter()) != null && adapter.selectMode) {
                    _select = true;
                    dataList = adapter.getCheckedIds();
                }
            }
            _childList = new ArrayList<>();

            long startTime = 0;
            // History is shown only when historyDays is non-zero and, in secret mode, a secret
            // start time exists; otherwise the list stays empty.
            if (PrefWeb.historyDays != 0 && !(PrefSync.secretMode && PrefSecret.secretTime == 0)) {
                if (PrefWeb.historyDays != -1) {
                    // Cutoff in milliseconds: for historyDays 7 it is now minus 604,800,000. With
                    // -1 the cutoff stays 0 and no item is dropped by age.
                    startTime = System.currentTimeMillis() - PrefWeb.historyDays * 86400000L;
                    // In secret mode nothing older than the secret start time is kept, so the
                    // later of the two cutoffs wins.
                    if (PrefSync.secretMode && PrefSecret.secretTime > startTime) {
                        startTime = PrefSecret.secretTime;
                    }
                }

                if (_search) {
                    if (usePath) {
                        List<ChildItem> itemList = DataBookSearch.getInstance(context).items;
                        if (itemList != null && !itemList.isEmpty()) {
                            // Iterates a copy so that changes to the shared cache list do not
                            // disturb this loop.
                            itemList = new ArrayList<>(itemList);
                            int checkSize = dataList != null ? dataList.size() : 0;
                            int chkCount = 0;
                            for (ChildItem item : itemList) {
                                if (cancelled) {
                                    return;
                                }
                                if (item.time < startTime) {
                                    continue;
                                }
                                // Once as many items are marked checked as there are checked ids,
                                // contains() is skipped and the rest are cleared; with 2 ids,
                                // every item after the second match is unchecked.
                                if (chkCount < checkSize) {
                                    if (item.isChecked = dataList.contains(item.id)) {
                                        chkCount += 1;
                                    }
                                } else {
                                    item.isChecked = false;
                                }
                                _childList.add(item);
                            }
                        }
                    }
                } else {
                    List<ChildItem> itemList = DataBookHistory.getInstance(context).items;
                    if (itemList != null && !itemList.isEmpty()) {
                        itemList = new ArrayList<>(itemList);
                        int checkSize = dataList != null ? dataList.size() : 0;
                        int chkCount = 0;
                        for (ChildItem item : itemList) {
                            if (cancelled) {
                                return;
                            }
                            if (item.time < startTime) {
                                continue;
                            }
                            if (chkCount < checkSize) {
                                if (item.isChecked = dataList.contains(item.id)) {
                                    chkCount += 1;
                                }
                            } else {
                                item.isChecked = false;
                            }
                            // History items get fresh sort and group keys on each load, because
                            // the previous load cleared them before caching.
                            applySortKeys(item, list._datePattern);
                            _childList.add(item);
                        }
                    }
                }
            }

            if (cancelled) {
                return;
            }

            // Nothing cached, so read the history from the database
            if (!_search && _childList.isEmpty() && PrefWeb.historyDays != 0
                    && (!PrefSync.secretMode || PrefSecret.secretTime != 0)) {
                // Rows are limited to the current secret or normal side and to times after the
                // cutoff computed above.
                String whereQuery = "_secret=? AND _time>?";
                String[] whereArgs = new String[2];
                whereArgs[0] = PrefSync.secretMode ? "1" : "0";
                whereArgs[1] = Long.toString(startTime);
                Cursor cursor = null;
                try {
                    // Any exception in the query or while reading rows is swallowed; the rows read
                    // so far stay in the list.
                    SQLiteDatabase db = DbBookHistory.getInstance(context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookHistory_table", null, whereQuery, whereArgs, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int idxId = cursor.getColumnIndex("_id");
                        int idxPath = cursor.getColumnIndex("_path");
                        int idxTitle = cursor.getColumnIndex("_title");
                        int idxTime = cursor.getColumnIndex("_time");
                        do {
                            String path = cursor.getString(idxPath);
                            // In a do-while, continue jumps to the loop condition, so a row with
                            // an empty path is skipped and the cursor moves on.
                            if (TextUtils.isEmpty(path)) {
                                continue;
                            }

                            String title = MainUtil.getDomain(path, false);
                            if (TextUtils.isEmpty(title)) {
                                title = null;
                                if (path != null && path.length() >= 6) {
                                    int scheme = path.indexOf('/', 5);
                                    if (scheme >= 5) {
                                        title = path.substring(0, scheme);
                                    }
                                }
                                if (TextUtils.isEmpty(title)) {
                                    // Last resort: the path itself, cut to its first 20
                                    // characters.
                                    if (path.length() > 20) {
                                        title = path.substring(0, 20);
                                    } else {
                                        title = path;
                                    }
                                }
                            }
                            ChildItem item = new ChildItem();
                            item.id = cursor.getLong(idxId);
                            item.path = path;
                            item.pathKey = MainUtil.getHistoryKey(item.path);
                            item.time = cursor.getLong(idxTime);
                            // domain holds the derived label while title keeps the stored page
                            // title; the search filter below checks both.
                            item.title = cursor.getString(idxTitle);

                            item.iconType = 11;
                            item.bgColor = -460552;
                            item.domain = title;
                            // Local file pages get the offline icon, except the bundled shortcut
                            // page, which gets the home icon; every other path gets the public
                            // icon.
                            if (item.path.startsWith("file:///")) {
                                if ("file:///android_asset/shortcut.html".equals(item.path)) {
                                    item.iconRes = R.drawable.outline_home_black_24;
                                } else {
                                    item.iconRes = R.drawable.outline_offline_pin_black_24;
                                }
                            } else {
                                item.iconRes = R.drawable.outline_public_black_24;
                            }

                            applySortKeys(item, list._datePattern);
                            _childList.add(item);

                        } while (!cancelled && cursor.moveToNext());
                    }
                } catch (Exception e) {
                }
                // Closed outside the try, so the cursor is released even after an exception.
                if (cursor != null) {
                    cursor.close();
                }
                if (cancelled) {
                    return;
                }
            }

            _groupList = new ArrayList<>();
            _childKeys = new ArrayList<>();
            // Modes 5 and 6 group by date and by domain (see applySortKeys); search results are
            // never grouped.
            boolean showGroup = !_search && (PrefList.mBookHistMode == 5 || PrefList.mBookHistMode == 6);

            if (showGroup) {
                // With grouping on, an untitled group takes position 0, so date or domain groups
                // start at position 1.
                GroupItem groupItem = new GroupItem();
                groupItem.type = 0;
                _groupList.add(groupItem);
            }

            // Keeps only items whose lowercased title or domain contains the query, compared as
            // stored; items without a title are dropped.
            if (usePath && !_childList.isEmpty()) {
                ArrayList<ChildItem> subList = new ArrayList<>();
                for (ChildItem item : _childList) {
                    if (cancelled) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.title)) {
                        continue;
                    }
                    boolean find = false;
                    if (item.title.toLowerCase(Locale.US).contains(_query)) {
                        find = true;
                    } else if (!TextUtils.isEmpty(item.domain)
                            && item.domain.toLowerCase(Locale.US).contains(_query)) {
                        find = true;
                    }
                    if (find) {
                        subList.add(item);
                    }
                }
                _childList = subList;
            }

            if (!_childList.isEmpty()) {
                if (!_search) {
                    try {
                        // If the comparator throws, the list keeps whatever order sorting had
                        // reached; search results keep the search cache's order.
                        Collections.sort(_childList, MainUtil.getComparator(PrefList.mBookHistMode, PrefList.mBookHistStyle,
                                PrefList.mBookHistOption));
                    } catch (Exception e) {
                    }
                }
                int checkCount = 0;
                int childCount = 0;
                if (_select) {
                    // One check flag per item, indexed by listPos.
                    checkCount = _childList.size();
                    _checkList = new boolean[checkCount];
                }

                String key = null;
                int partIndex = 0;
                int partCount = 0;
                int partCheck = 0;
                for (ChildItem item : _childList) {
                    if (cancelled) {
                        return;
                    }
                    if (item == null) {
                        continue;
                    }
                    _childKeys.add(item.id);

                    if (showGroup) {
                        // A group closes whenever the key changes, so each run of equal keys
                        // becomes one group; items with an empty key do not close a group and are
                        // counted into the one that follows.
                        if (!TextUtils.isEmpty(key) && !key.equals(item.groupKey)) {
                            addGroupItem(list, _groupList, key, partCount, partCheck, childCount);
                            partIndex = 0;
                            partCount = 0;
                            partCheck = 0;
                        }
                        key = item.groupKey;
                        partCount += 1;
                        // Equals the position addGroupItem will give this group, since the group
                        // is appended only when it closes.
                        item.groupPos = _groupList != null ? _groupList.size() : 0;
                    } else {
                        item.groupPos = 0;
                    }
                    // childPos counts within the current group, listPos across the whole list.
                    item.childPos = partIndex;
                    item.listPos = childCount;

                    if (item.id == _id) {
                        _targetItem = item;
                    }
                    // Checked items are counted per group in partCheck and overall in _checkCount.
                    if (item.isChecked && _checkList != null && childCount < checkCount) {
                        _checkList[childCount] = true;
                        _checkCount += 1;
                        partCheck += 1;
                    }
                    partIndex += 1;
                    childCount += 1;
                    // Sort and group keys are cleared once positions are set, because these items
                    // become the cache and the keys are rebuilt on the next load.
                    item.titleSortKey = null;
                    item.sortKey = null;
                    item.groupKey = null;
                    item.groupSortKey = null;
                }

                // Closes the last group, since no key change follows it.
                if (!TextUtils.isEmpty(key)) {
                    addGroupItem(list, _groupList, key, partCount, partCheck, childCount);
                }
            }

            if (!showGroup) {
                // Without grouping, one group holds every item and is appended after the loop with
                // the overall totals.
                GroupItem groupItem = new GroupItem();
                groupItem.type = 0;
                groupItem.childCount = _childList.size();
                groupItem.checkCount = _checkCount;
                groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
                _groupList.add(groupItem);
            }
            if (_select && !_groupList.isEmpty()) {
                int groupCount = _groupList.size();
                _checkGroup = new boolean[groupCount];
                _headerPos = new int[groupCount];
                for (GroupItem groupItem : _groupList) {
                    if (cancelled) {
                        return;
                    }
                    // Both arrays are indexed by group position: whether the group is fully
                    // checked, and how many of its items are checked.
                    _checkGroup[groupItem.groupPos] = groupItem.allChecked;
                    _headerPos[groupItem.groupPos] = groupItem.checkCount;
                }
            }

            // Outside search mode, the finished list replaces the shared history cache that the
            // next load reads first.
            if (!_search) {
                // The lists are assigned by reference, so the cache and this task share the same
                // list objects until onPostExecute drops its own references.
                DataBookList bookList = DataBookHistory.getInstance(context);
                bookList.items = _childList;
                bookList.keys = _childKeys;
            }
        }

        @Override
        public final void onCancelled() {
            if (listRef == null) {
                return;
            }
            ListBookHistory list = listRef.get();
            if (list == null) {
                return;
            }
            // Clears the list's task slot only when it still points here, so a newer load started
            // since then is kept.
            if (list.task == this) {
                list.task = null;
            }
            // Only cancelled loads that reached doInBackground notify the listener.
            if (loaded && list.listener != null) {
                list.listener.onListStart();
            }
            _targetItem = null;
            _groupList = null;
            _childList = null;
            _childKeys = null;
            _checkGroup = null;
            _headerPos = null;
            _checkList = null;
        }

        @Override
        public final void onPostExecute() {
            if (listRef == null) {
                return;
            }
            ListBookHistory list = listRef.get();
            if (list == null) {
                return;
            }
            if (list.task == this) {
                list.task = null;
            }
            // A cancelled task delivers nothing to the listener.
            if (cancelled) {
                return;
            }

            if (list.listener != null) {
                ListTaskConfig config = new ListTaskConfig();
                // When history is off, the listener still receives a config, but with none of the
                // result fields set.
                if (PrefWeb.historyDays != 0 && !(PrefSync.secretMode && PrefSecret.secretTime == 0)) {
                    config.items = _groupList;
                    config.selected = _childList;
                    config.checkedFlags = _checkGroup;
                    config.positions = _headerPos;
                    config.hiddenFlags = _checkList;
                    config.count = _checkCount;
                    config.sortOrder = -1;
                    config.depth = -1;
                    config.parent = _targetItem;
                    config.isEdit = _select;
                    config.keyword = _query;
                }
                list.listener.onConfig(config);
            }
            // References are dropped after delivery; the listener and the history cache keep their
            // own references to the lists.
            _targetItem = null;
            _groupList = null;
            _childList = null;
            _childKeys = null;
            _checkGroup = null;
            _headerPos = null;
            _checkList = null;
        }
    }

    /**
     * Appends a group for the run that just ended: its count items end just before index, so
     * startPos is index minus count. For runs of 3 and then 2 items, the first closes at index 3
     * and starts at 0, and the second closes at 5 and starts at 3.
     */
    public static void addGroupItem(ListBookHistory list, ArrayList<GroupItem> groupList,
                                    String key, int count, int check, int index) {
        if (groupList == null) {
            return;
        }
        GroupItem groupItem = new GroupItem();
        groupItem.groupPos = groupList.size();
        groupItem.type = 0;
        groupItem.title = key;
        groupItem.childCount = count;
        groupItem.startPos = index - count;
        groupItem.checkCount = check;
        groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
        groupList.add(groupItem);
    }

    // Fills the keys used for grouping and sorting the item
    public static void applySortKeys(ChildItem item, String datePattern) {
        // Mode 6 groups by domain and compares it lowercased; mode 5 groups by formatted day;
        // other modes leave the group keys unchanged.
        if (PrefList.mBookHistMode == 6) {
            item.groupKey = item.domain;
            item.groupSortKey = item.groupKey;
            if (!TextUtils.isEmpty(item.groupKey)) {
                item.groupSortKey = item.groupSortKey.toLowerCase(Locale.US);
            }
        } else if (PrefList.mBookHistMode == 5) {
            item.groupKey = MainUtil.formatDate(item.time, datePattern, "yyyy.MM.dd");
            item.groupSortKey = item.groupKey;
        }
        // A title sort key is made only in style 0; other styles leave it unchanged.
        if (PrefList.mBookHistStyle == 0 && !TextUtils.isEmpty(item.title)) {
            item.titleSortKey = item.title.toLowerCase(Locale.US);
        }
    }
}
