/*
 * Loads the download list on a background task and hands it to a listener. Each entry point
 * (setOptions, setPath, setItemId, setFolder) first calls onStart to flag the running task as
 * cancelled, then starts a new ListTask. That task copies the search state and any pending target
 * path when it is built. doInBackground collects items from the in-memory search or download lists
 * or from the download and page tables, filters them by the secret-mode time and the search word,
 * and sorts them. It then sets each item's group, child and list position, builds group headers
 * through setSortKey, getGroupTitle and addGroupItem, and restores checked state. onPostExecute
 * passes the lists to the listener in a ListTaskConfig; onCancelled only drops them.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookDown;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.db.book.DbBookPage;
import com.mycompany.app.main.MainConst;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.main.list.MainListDown;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

// 다운로드 목록
public class ListBookDown extends com.mycompany.app.list.ListTask {

    /**
     * One load pass. Its public fields are filled in doInBackground and read in onPostExecute or
     * onCancelled, which then null them. The owner is held through a weak reference, so a task
     * still running does not keep a discarded list object reachable.
     */
    public static class ListTask extends MyAsyncTask {
        public final WeakReference<ListBookDown> ownerRef;
        public boolean isSearch;
        public String query;
        public String targetName;
        public long targetId;
        public boolean useCache;
        public boolean hasTargetName;
        public MainItem.ChildItem currentItem;
        public ArrayList<MainItem.GroupItem> groupList;
        public ArrayList<MainItem.ChildItem> childList;
        public ArrayList<Long> keyList;
        /**
         * Indexed by group position: whether every item in that group is checked. Built only when
         * checked state is being kept.
         */
        public boolean[] groupFlags;
        /**
         * Indexed by group position: how many items in that group are checked.
         */
        public int[] groupCounts;
        /**
         * Indexed by position in the whole list: whether that item is checked. Allocated only when
         * the list was in select mode.
         */
        public boolean[] checkedFlags;
        /**
         * Incremented once for each restored checked item while positions are assigned, so it
         * equals the number of true entries in checkedFlags.
         */
        public int checkedCount;
        public boolean hasCheckedState;
        /**
         * Set first thing in doInBackground; onCancelled notifies the listener only when this is
         * true, meaning the background work had begun.
         */
        public boolean started;

        /**
         * Copies the owner's search flag and word at creation, so changing them later does not
         * affect a pass that is already queued. The listener's onListChanged runs here, on the
         * thread that builds the task, before any loading starts.
         */
        public ListTask(ListBookDown owner, boolean useCache, long targetId) {
            ownerRef = new WeakReference<>(owner);
            ListBookDown listBookDown = ownerRef.get();
            if (listBookDown == null) {
                return;
            }
            this.useCache = useCache;
            this.targetId = targetId;
            isSearch = listBookDown.searching;
            query = listBookDown.searchWord;
            // The static target path is read and then cleared, so a path set once applies to a
            // single load only, and later loads fall back to matching by targetId.
            targetName = MainListDown.targetPath;
            MainListDown.targetPath = null;
            // A non-empty path makes the current item be chosen by path comparison instead of by
            // id.
            if (TextUtils.isEmpty(targetName)) {
                hasTargetName = false;
            } else {
                hasTargetName = true;
            }
            if (listBookDown.listener != null) {
                listBookDown.listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            started = true;
            if (ownerRef == null) {
                return;
            }
            ListBookDown listBookDown = ownerRef.get();
            if (listBookDown == null) {
                return;
            }
            Context context = listBookDown.context;
            // A task cancelled before it starts does no work and leaves every result field null.
            if (cancelled) {
                return;
            }
            String searchQuery = query;
            boolean hasQuery = false;
            MainListAdapter adapter;
            List<Long> checkedIds = null;
            // Search mode only needs to know whether a word was given. With an empty word nothing
            // is loaded, because the database branch below requires isSearch to be false, so the
            // result is an empty list.
            if (isSearch) {
                if (!TextUtils.isEmpty(searchQuery)) {
                    hasQuery = true;
                }
            }
            // 체크 모드이면 체크된 항목 유지
            else if (listBookDown.listener != null
                    && (adapter = listBookDown.listener.getAdapter()) != null && adapter.selectMode) {
                hasCheckedState = true;
                checkedIds = adapter.getCheckedIds();
            }
            childList = new ArrayList<>();
            // 숨김 모드이고 숨김 시간이 없으면 목록을 읽지 않음
            boolean isSecretNone = false;
            // In secret mode a stored time of zero means no rows are read at all, and
            // onPostExecute sends an empty config for the same condition.
            if (PrefSync.secretMode && PrefSecret.secretTime == 0L) {
                isSecretNone = true;
            }
            // 숨김 모드의 최소 시간
            long minTime = 0L;
            // Outside secret mode minTime stays 0, so the later time checks drop only items with a
            // negative time.
            if (PrefSync.secretMode && PrefSecret.secretTime > 0L) {
                minTime = PrefSecret.secretTime;
            }
            List<MainItem.ChildItem> cachedList = null;
            if (isSearch) {
                if (hasQuery) {
                    // Search first reuses whatever result list the search data holder already has.
                    List<MainItem.ChildItem> itemList = DataBookSearch.getInstance(context).items;
                    // 검색 결과가 없으면 DB 에서 다시 읽음
                    if (PrefList.mBookDownType != 0 &&
                            (itemList == null || itemList.isEmpty())) {
                        if (context == null || isSecretNone) {
                            itemList = null;
                        } else {
                            ArrayList<MainItem.ChildItem> loadList = new ArrayList<>();
                            // Both placeholders are bound in order: the secret flag as "1" or "0",
                            // and minTime as text. The query therefore returns rows from the
                            // matching secret set whose time is strictly after minTime. For
                            // example, in normal mode with minTime 0 it returns rows with
                            // _secret=0 and _time>0.
                            String[] selectionArgs = {PrefSync.secretMode ? "1" : "0", Long.toString(minTime)};
                            Cursor c = null;
                            try {
                                c = DbUtil.query(DbBookDown.getInstance(context).getWritableDatabase(),
                                        "DbBookDown_table", null, "_secret=? AND _time>?", selectionArgs, null);
                                // moveToFirst returns false on an empty result, so the column
                                // lookups and the loop are skipped.
                                if (c != null && c.moveToFirst()) {
                                    // Column indexes are looked up once for each cursor rather
                                    // than once per row.
                                    int idx_id = c.getColumnIndex("_id");
                                    int idx_status = c.getColumnIndex("_status");
                                    int idx_type = c.getColumnIndex("_type");
                                    int idx_url = c.getColumnIndex("_url");
                                    int idx_rsv1 = c.getColumnIndex("_rsv1");
                                    int idx_dir = c.getColumnIndex("_dir");
                                    int idx_dname = c.getColumnIndex("_dname");
                                    int idx_path = c.getColumnIndex("_path");
                                    int idx_name = c.getColumnIndex("_name");
                                    int idx_size = c.getColumnIndex("_size");
                                    int idx_read = c.getColumnIndex("_read");
                                    int idTime = c.getColumnIndex("_time");
                                    int idFast = c.getColumnIndex("_fast");
                                    int idx_rsv4 = c.getColumnIndex("_rsv4");
                                    // Makes the cached download list be fetched at most once per
                                    // cursor, at the first unfinished row whose size is zero.
                                    boolean firstLoad = true;
                                    List<MainItem.ChildItem> downList = null;
                                    // This loop stops when the owner's current task, not
                                    // necessarily this one, is flagged cancelled. Because a new
                                    // task is stored only after onStart flags the old one, a newer
                                    // load stops this read too.
                                    do {
                                        try {
                                            String path = c.getString(idx_path);
                                            if (TextUtils.isEmpty(path)) {
                                                // Inside a do-while, continue jumps to the loop
                                                // condition, so the cursor still advances and the
                                                // row without a path is simply skipped.
                                                continue;
                                            }
                                            String name = c.getString(idx_name);
                                            if (TextUtils.isEmpty(name)) {
                                                // With no stored name, the name is taken from the
                                                // path, and that name also drives the type lookup
                                                // below.
                                                name = MainUtil.getFileName(context, path);
                                            }
                                            int type = c.getInt(idx_type);
                                            if (type == 0) {
                                                // A stored type of 0 is replaced by the type derived
                                                // from the file name.
                                                type = MainUtil.getFileType(name);
                                            }
                                            MainItem.ChildItem item = new MainItem.ChildItem();
                                            item.type = type;
                                            item.id = c.getLong(idx_id);
                                            item.status = c.getInt(idx_status);
                                            item.url = c.getString(idx_url);
                                            item.reserved1 = c.getString(idx_rsv1);
                                            item.dirPath = c.getString(idx_dir);
                                            item.dirName = c.getString(idx_dname);
                                            item.path = path;
                                            item.name = name;
                                            item.time = c.getLong(idTime);
                                            item.size = c.getLong(idx_size);
                                            item.readSize = c.getLong(idx_read);
                                            if (item.type == 5) {
                                                item.fastMode = c.getInt(idFast);
                                            }
                                            // Status 1 rows with a zero stored size copy both size
                                            // and read size from the cached item that has the same
                                            // id. If no cached item matches, both stay as read
                                            // from the row.
                                            if (item.status == 1) {
                                                if (item.size == 0L) {
                                                    // 저장된 목록에서 크기를 가져옴
                                                    if (firstLoad) {
                                                        firstLoad = false;
                                                        if (downList == null) {
                                                            downList = DataBookDown.getInstance(context).items;
                                                        }
                                                    }
                                                    if (downList != null && !downList.isEmpty()) {
                                                        for (MainItem.ChildItem exist : downList) {
                                                            if (exist == null) {
                                                                continue;
                                                            }
                                                            if (exist.id != item.id) {
                                                                continue;
                                                            }
                                                            item.size = exist.size;
                                                            item.readSize = exist.readSize;
                                                            break;
                                                        }
                                                    }
                                                }
                                            } else if (item.status == 3 || item.status == 4 || item.status == 5) {
                                                if (item.size == 0L) {
                                                    item.size = MainUtil.getFileSize(context, item.path);
                                                }
                                            } else if (item.status == 2) {
                                                // For status 2 only, reservedFlag is true exactly
                                                // when _rsv4 holds 1.
                                                item.reservedFlag = c.getInt(idx_rsv4) == 1;
                                            }
                                            MainUtil.initChildItem(item);
                                            loadList.add(item);
                                        } catch (Exception ignored) {
                                        }
                                    } while ((listBookDown.task == null || !listBookDown.task.cancelled)
                                            && c.moveToNext());
                                }
                            } catch (Exception ignored) {
                            } finally {
                                if (c != null) {
                                    c.close();
                                }
                            }
                            // The page table is read only if the owner's task was not cancelled
                            // while the download rows were read; otherwise the whole result
                            // becomes null.
                            if (listBookDown.task == null || !listBookDown.task.cancelled) {
                                // 페이지 목록
                                String[] pageArgs = {PrefSync.secretMode ? "1" : "0", Long.toString(minTime)};
                                c = null;
                                try {
                                    c = DbUtil.query(DbBookPage.getInstance(context).getWritableDatabase(),
                                            "DbBookPage_table", null, "_secret=? AND _time>?", pageArgs, null);
                                    if (c != null && c.moveToFirst()) {
                                        int idx_id = c.getColumnIndex("_id");
                                        int idx_dir = c.getColumnIndex("_dir");
                                        int idx_dname = c.getColumnIndex("_dname");
                                        int idx_path = c.getColumnIndex("_path");
                                        int idx_name = c.getColumnIndex("_name");
                                        int idx_url = c.getColumnIndex("_url");
                                        int idTime = c.getColumnIndex("_time");
                                        int idx_size = c.getColumnIndex("_size");
                                        do {
                                            try {
                                                String path = c.getString(idx_path);
                                                if (TextUtils.isEmpty(path)) {
                                                    continue;
                                                }
                                                String name = c.getString(idx_name);
                                                if (TextUtils.isEmpty(name)) {
                                                    name = MainUtil.getFileName(context, path);
                                                }
                                                MainItem.ChildItem item = new MainItem.ChildItem();
                                                // Every page row is shown as type 8 with status 3
                                                // and the site icon type. For that reason the type
                                                // filter lets pages through only when it is 0 or 8.
                                                item.type = 8;
                                                item.id = c.getLong(idx_id);
                                                item.status = 3;
                                                item.dirPath = c.getString(idx_dir);
                                                item.dirName = c.getString(idx_dname);
                                                item.path = path;
                                                // The page name is passed through getPageName, while
                                                // pathInfo is derived from the full path for
                                                // display.
                                                item.name = MainUtil.getPageName(name);
                                                item.url = c.getString(idx_url);
                                                item.pathInfo = MainUtil.getPathInfo(path);
                                                item.time = c.getLong(idTime);
                                                item.size = c.getLong(idx_size);
                                                item.iconType = 11;
                                                item.bgColor = -460552;
                                                item.iconRes = R.drawable.outline_public_black_24;
                                                loadList.add(item);
                                            } catch (Exception ignored) {
                                            }
                                        } while ((listBookDown.task == null || !listBookDown.task.cancelled)
                                                && c.moveToNext());
                                    }
                                } catch (Exception ignored) {
                                } finally {
                                    if (c != null) {
                                        c.close();
                                    }
                                }
                                // A cancellation seen after the page read throws away both the
                                // download and page rows, so a partial list is never stored.
                                if (listBookDown.task != null && listBookDown.task.cancelled) {
                                    loadList = null;
                                }
                            } else {
                                loadList = null;
                            }
                            itemList = loadList;
                        }
                        if (cancelled) {
                            return;
                        }
                        // 결과 저장
                        DataBookSearch search = DataBookSearch.getInstance(context);
                        search.items = itemList;
                        search.keys = null;
                    }
                    if (itemList != null && !itemList.isEmpty()) {
                        // The loop walks a copy, so the list kept in the search holder is not the
                        // same object as childList.
                        List<MainItem.ChildItem> itemArray = new ArrayList<>(itemList);
                        for (MainItem.ChildItem item : itemArray) {
                            // 태스크 중지
                            if (cancelled) {
                                return;
                            }
                            // Drops items older than the secret-mode minimum time.
                            if (item.time < minTime) {
                                continue;
                            }
                            // Search results are always shown unchecked.
                            item.isChecked = false;
                            childList.add(item);
                        }
                    }
                    if (cancelled) {
                        return;
                    }
                }
            }
            // 저장된 목록 사용
            else if (!useCache) {
                if (!isSecretNone) {
                    cachedList = DataBookDown.getInstance(context).items;
                    if (cachedList != null && !cachedList.isEmpty()) {
                        ArrayList<MainItem.ChildItem> allList = new ArrayList<>(cachedList);
                        // Counts matches so the contains lookup stops once every checked id is
                        // found. For example, with 2 checked ids, after both are matched every
                        // later item is set to unchecked without searching.
                        int size = checkedIds != null ? checkedIds.size() : 0;
                        int checkedSize = 0;
                        for (MainItem.ChildItem item : allList) {
                            // 태스크 중지
                            if (cancelled) {
                                return;
                            }
                            if (item.time < minTime) {
                                continue;
                            }
                            if (checkedSize < size) {
                                item.isChecked = checkedIds.contains(item.id);
                                if (item.isChecked) {
                                    checkedSize++;
                                }
                            } else {
                                item.isChecked = false;
                            }
                            // Sort and group keys must be set before the sort below, which reads
                            // them.
                            setSortKey(item);
                            childList.add(item);
                        }
                    }
                }
                if (cancelled) {
                    return;
                }
            }
            // DB 에서 목록 읽음
            if (!isSearch && (useCache || childList.isEmpty())) {
                if (!isSecretNone) {
                    String[] selectionArgs = {PrefSync.secretMode ? "1" : "0", Long.toString(minTime)};
                    Cursor c = null;
                    try {
                        c = DbUtil.query(DbBookDown.getInstance(context).getWritableDatabase(),
                                "DbBookDown_table", null, "_secret=? AND _time>?", selectionArgs, null);
                        if (c != null && c.moveToFirst()) {
                            int idx_id = c.getColumnIndex("_id");
                            int idx_status = c.getColumnIndex("_status");
                            int idx_type = c.getColumnIndex("_type");
                            int idx_url = c.getColumnIndex("_url");
                            int idx_rsv1 = c.getColumnIndex("_rsv1");
                            int idx_dir = c.getColumnIndex("_dir");
                            int idx_dname = c.getColumnIndex("_dname");
                            int idx_path = c.getColumnIndex("_path");
                            int idx_name = c.getColumnIndex("_name");
                            int idx_size = c.getColumnIndex("_size");
                            int idx_read = c.getColumnIndex("_read");
                            int idTime = c.getColumnIndex("_time");
                            int idFast = c.getColumnIndex("_fast");
                            int idx_rsv4 = c.getColumnIndex("_rsv4");
                            // If the cache branch already fetched cachedList, the status 1 size
                            // lookup reuses it instead of fetching again.
                            boolean firstLoad = true;
                            do {
                                try {
                                    String path = c.getString(idx_path);
                                    if (TextUtils.isEmpty(path)) {
                                        continue;
                                    }
                                    String name = c.getString(idx_name);
                                    if (TextUtils.isEmpty(name)) {
                                        name = MainUtil.getFileName(context, path);
                                    }
                                    int type = c.getInt(idx_type);
                                    if (type == 0) {
                                        type = MainUtil.getFileType(name);
                                    }
                                    // 타입 필터
                                    if (PrefList.mBookDownType != 0 && PrefList.mBookDownType != type) {
                                        continue;
                                    }
                                    MainItem.ChildItem item = new MainItem.ChildItem();
                                    item.type = type;
                                    item.id = c.getLong(idx_id);
                                    item.status = c.getInt(idx_status);
                                    item.url = c.getString(idx_url);
                                    item.reserved1 = c.getString(idx_rsv1);
                                    item.dirPath = c.getString(idx_dir);
                                    item.dirName = c.getString(idx_dname);
                                    item.path = path;
                                    item.name = name;
                                    item.time = c.getLong(idTime);
                                    item.size = c.getLong(idx_size);
                                    item.readSize = c.getLong(idx_read);
                                    if (item.type == 5) {
                                        item.fastMode = c.getInt(idFast);
                                    }
                                    if (item.status == 1) {
                                        if (item.size == 0L) {
                                            // 저장된 목록에서 크기를 가져옴
                                            if (firstLoad) {
                                                firstLoad = false;
                                                if (cachedList == null) {
                                                    cachedList = DataBookDown.getInstance(context).items;
                                                }
                                            }
                                            if (cachedList != null && !cachedList.isEmpty()) {
                                                for (MainItem.ChildItem exist : cachedList) {
                                                    if (exist == null) {
                                                        continue;
                                                    }
                                                    if (exist.id != item.id) {
                                                        continue;
                                                    }
                                                    item.size = exist.size;
                                                    item.readSize = exist.readSize;
                                                    break;
                                                }
                                            }
                                        }
                                    } else if (item.status == 3 || item.status == 4 || item.status == 5) {
                                        if (item.size == 0L) {
                                            item.size = MainUtil.getFileSize(context, item.path);
                                        }
                                    } else if (item.status == 2) {
                                        item.reservedFlag = c.getInt(idx_rsv4) == 1;
                                    }
                                    MainUtil.initChildItem(item);
                                    // Each item is checked again only if its id is among the ids
                                    // captured in select mode.
                                    item.isChecked = checkedIds != null && checkedIds.contains(item.id);
                                    setSortKey(item);
                                    childList.add(item);
                                } catch (Exception ignored) {
                                }
                            } while (!cancelled && c.moveToNext());
                        }
                    } catch (Exception ignored) {
                    } finally {
                        if (c != null) {
                            c.close();
                        }
                    }
                    if (cancelled) {
                        return;
                    }
                }
                // 페이지 목록
                int filter = PrefList.mBookDownType;
                if (filter == 0 || filter == 8) {
                    if (!isSecretNone) {
                        String[] selectionArgs = {PrefSync.secretMode ? "1" : "0", Long.toString(minTime)};
                        Cursor c = null;
                        try {
                            c = DbUtil.query(DbBookPage.getInstance(context).getWritableDatabase(),
                                    "DbBookPage_table", null, "_secret=? AND _time>?", selectionArgs, null);
                            if (c != null && c.moveToFirst()) {
                                int idx_id = c.getColumnIndex("_id");
                                int idx_dir = c.getColumnIndex("_dir");
                                int idx_dname = c.getColumnIndex("_dname");
                                int idx_path = c.getColumnIndex("_path");
                                int idx_name = c.getColumnIndex("_name");
                                int idx_url = c.getColumnIndex("_url");
                                int idTime = c.getColumnIndex("_time");
                                int idx_size = c.getColumnIndex("_size");
                                do {
                                    try {
                                        String path = c.getString(idx_path);
                                        if (TextUtils.isEmpty(path)) {
                                            continue;
                                        }
                                        String name = c.getString(idx_name);
                                        if (TextUtils.isEmpty(name)) {
                                            name = MainUtil.getFileName(context, path);
                                        }
                                        MainItem.ChildItem item = new MainItem.ChildItem();
                                        item.type = 8;
                                        item.id = c.getLong(idx_id);
                                        item.status = 3;
                                        item.dirPath = c.getString(idx_dir);
                                        item.dirName = c.getString(idx_dname);
                                        item.path = path;
                                        item.name = MainUtil.getPageName(name);
                                        item.url = c.getString(idx_url);
                                        item.pathInfo = MainUtil.getPathInfo(path);
                                        item.time = c.getLong(idTime);
                                        item.size = c.getLong(idx_size);
                                        item.iconType = 11;
                                        item.bgColor = -460552;
                                        item.iconRes = R.drawable.outline_public_black_24;
                                        setSortKey(item);
                                        childList.add(item);
                                    } catch (Exception ignored) {
                                    }
                                } while (!cancelled && c.moveToNext());
                            }
                        } catch (Exception ignored) {
                        } finally {
                            if (c != null) {
                                c.close();
                            }
                        }
                        if (cancelled) {
                            return;
                        }
                    }
                }
            }
            groupList = new ArrayList<>();
            keyList = new ArrayList<>();
            // Grouping is used only outside search and only when the group mode is not 0. In that
            // case an untitled header is placed at index 0, so real group headers start at index
            // 1.
            boolean grouped = !isSearch && PrefList.mBookDownMode != 0;
            if (grouped) {
                MainItem.GroupItem item = new MainItem.GroupItem();
                item.viewType = 0;
                groupList.add(item);
            }
            // 검색어로 거름
            if (hasQuery && !childList.isEmpty()) {
                ArrayList<MainItem.ChildItem> filterList = new ArrayList<>();
                for (MainItem.ChildItem item : childList) {
                    // 태스크 중지
                    if (cancelled) {
                        return;
                    }
                    if (TextUtils.isEmpty(item.name)) {
                        continue;
                    }
                    if (item.name.toLowerCase(Locale.US).contains(searchQuery)) {
                        filterList.add(item);
                    }
                }
                childList = filterList;
            }
            if (!childList.isEmpty()) {
                // 목록 정렬
                if (!isSearch) {
                    try {
                        Collections.sort(childList,
                                MainUtil.getComparator(PrefList.mBookDownMode, PrefList.mBookDownStyle, PrefList.mBookDownOption));
                    } catch (Exception ignored) {
                    }
                }
                // 정렬 이후 체크 상태 복원
                int size = 0;
                // The flag array is sized to the whole list, and the listPos check below keeps
                // every write inside it.
                if (hasCheckedState) {
                    size = childList.size();
                    checkedFlags = new boolean[size];
                }
                // groupPosition counts within the current group and resets at each group change;
                // totalCount counts across the whole list and gives both listPos and each group's
                // end.
                int groupPosition = 0;
                int group = -1;
                int gType = -1;
                int groupCount = 0;
                int groupChecked = 0;
                int totalCount = 0;
                String titleName = null;
                String groupKey = null;
                for (MainItem.ChildItem item : childList) {
                    // 태스크 중지
                    if (cancelled) {
                        return;
                    }
                    if (item == null) {
                        continue;
                    }
                    // Page ids are stored negated, so page 5 becomes -5 and stays distinct from a
                    // download with id 5 in the same key list.
                    if (item.type == 8) {
                        keyList.add(-item.id);
                    } else {
                        keyList.add(item.id);
                    }
                    // 그룹이 있는 목록
                    if (grouped) {
                        // 그룹이 바뀌면 이전 그룹 추가
                        if (!TextUtils.isEmpty(groupKey) && !groupKey.equals(item.groupKey)) {
                            String title = getGroupTitle(listBookDown, titleName, gType, group);
                            addGroupItem(listBookDown, groupList, title, groupCount,
                                    groupChecked, totalCount);
                            groupCount = 0;
                            groupChecked = 0;
                            groupPosition = 0;
                        }
                        groupKey = item.groupKey;
                        titleName = item.dirName;
                        gType = item.type;
                        if (gType == 2) {
                            // Type 2 is counted as type 7 for the title, which matches the key "7"
                            // that setSortKey gives type 2.
                            gType = 7;
                        }
                        group = item.status;
                        groupCount++;
                        // Holds the index the group header will get once it is added, because
                        // addGroupItem also uses the list size as the position.
                        item.groupPos = groupList != null ? groupList.size() : 0;
                    }
                    // 그룹을 사용하지 않는 목록
                    else {
                        item.groupPos = 0;
                    }
                    item.childPos = groupPosition;
                    item.listPos = totalCount;
                    // 현재 항목인지 검사
                    if (hasTargetName) {
                        if (MainUtil.isSamePath(targetName, item.path)) {
                            currentItem = item;
                        }
                    } else if (item.type != 8 && item.id == targetId) {
                        currentItem = item;
                    }
                    // 체크 상태 복원
                    if (item.isChecked && checkedFlags != null && item.listPos < size) {
                        checkedFlags[item.listPos] = true;
                        checkedCount++;
                        groupChecked++;
                    }
                    groupPosition++;
                    totalCount++;
                    // 메모리 정리
                    item.nameSort = null;
                    item.subSort = null;
                    item.groupKey = null;
                    item.groupSort = null;
                }
                // The loop closes a group only when the key changes, so the last group is added
                // here. titleName is set only in grouped mode, so ungrouped lists skip this.
                if (!TextUtils.isEmpty(titleName)) {
                    String title = getGroupTitle(listBookDown, titleName, gType, group);
                    addGroupItem(listBookDown, groupList, title, groupCount,
                            groupChecked, totalCount);
                }
            }
            // 그룹 없는 페이지
            if (!grouped) {
                MainItem.GroupItem item = new MainItem.GroupItem();
                item.viewType = 0;
                item.childCount = childList.size();
                item.checkCount = checkedCount;
                item.allChecked = item.checkCount == item.childCount;
                groupList.add(item);
            }
            // 그룹 체크 상태 복원
            if (hasCheckedState && !groupList.isEmpty()) {
                int size = groupList.size();
                groupFlags = new boolean[size];
                groupCounts = new int[size];
                for (MainItem.GroupItem groupItem : groupList) {
                    // 태스크 중지
                    if (cancelled) {
                        return;
                    }
                    groupFlags[groupItem.groupPos] = groupItem.allChecked;
                    groupCounts[groupItem.groupPos] = groupItem.checkCount;
                }
            }
            // Only normal, non-search results are written back to the download holder, with their
            // keys, for later passes that reuse the in-memory list.
            if (!isSearch) {
                DataBookList list = DataBookDown.getInstance(context);
                list.items = childList;
                list.keys = keyList;
            }
        }

        @Override
        public final void onCancelled() {
            // The owner's task field is cleared only while it still points to this task, so a
            // newer task that already replaced it is left alone.
            if (ownerRef == null) {
                return;
            }
            ListBookDown listBookDown = ownerRef.get();
            if (listBookDown == null) {
                return;
            }
            if (listBookDown.task == this) {
                listBookDown.task = null;
            }
            // The listener's onListStart runs only if doInBackground had begun.
            if (started) {
                if (listBookDown.listener != null) {
                    listBookDown.listener.onListStart();
                }
            }
            // Results are dropped without being delivered.
            currentItem = null;
            groupList = null;
            childList = null;
            keyList = null;
            groupFlags = null;
            groupCounts = null;
            checkedFlags = null;
        }

        @Override
        public final void onPostExecute() {
            if (ownerRef == null) {
                return;
            }
            ListBookDown listBookDown = ownerRef.get();
            if (listBookDown == null) {
                return;
            }
            // The owner's task reference is cleared while it still points to this task, even when
            // the task was cancelled.
            if (listBookDown.task == this) {
                listBookDown.task = null;
            }
            // A task that was cancelled after finishing its work delivers nothing, though the
            // owner's task field has already been cleared above.
            if (cancelled) {
                return;
            }
            if (listBookDown.listener != null) {
                ListTaskConfig config = new ListTaskConfig();
                // 숨김 모드이고 숨김 시간이 없으면 빈 설정 전달
                if (!(PrefSync.secretMode && PrefSecret.secretTime == 0L)) {
                    config.items = groupList;
                    config.selected = childList;
                    // The per-group flags and counts are passed as checkedFlags and positions, and
                    // the per-item flags as hiddenFlags.
                    config.checkedFlags = groupFlags;
                    config.positions = groupCounts;
                    config.hiddenFlags = checkedFlags;
                    config.count = checkedCount;
                    config.sortOrder = -1;
                    config.depth = -1;
                    config.parent = currentItem;
                    config.isEdit = hasCheckedState;
                    config.keyword = query;
                }
                listBookDown.listener.onConfig(config);
            }
            // Nulling these fields removes only this task's references; the config passed above
            // still points to the same lists.
            currentItem = null;
            groupList = null;
            childList = null;
            keyList = null;
            groupFlags = null;
            groupCounts = null;
            checkedFlags = null;
        }
    }

    /**
     * Statuses 1, 2 and 4 share the download title, which matches the single "44" group setSortKey
     * gives them. Other statuses use the type title in group mode 3, or otherwise the directory
     * name passed in.
     */
    public static String getGroupTitle(ListBookDown listBookDown, String titleName, int gType, int group) {
        Context context = listBookDown.context;
        if (group != 1 && group != 2 && group != 4) {
            // 타입별 그룹 제목
            if (PrefList.mBookDownMode == 3) {
                // Finds gType's index in downTypes; a type not listed uses the last index. The
                // title resource is then picked modulo the title array length, so it stays in
                // range even if the two arrays differ in length.
                int size = MainConst.downTypes.length;
                int ordinal = size - 1;
                for (int i = 0; i < size; i++) {
                    if (gType == MainConst.downTypes[i]) {
                        ordinal = i;
                        break;
                    }
                }
                int[] titleType = MainConst.fileTypeTitles;
                return context.getString(titleType[ordinal % titleType.length]);
            }
            return titleName;
        }
        // The fixed English text is used only for the download title when there is no context; the
        // type-title branch above reads the context directly.
        if (context == null) {
            return "Download";
        }
        return context.getString(R.string.download);
    }

    /**
     * Adds a header for a group that has just closed and takes the next index in groupList. Does
     * nothing when the list is null.
     */
    public static void addGroupItem(ListBookDown listBookDown, ArrayList<MainItem.GroupItem> groupList,
                                    String titleName, int groupCount, int groupChecked, int totalCount) {
        if (groupList == null) {
            return;
        }
        MainItem.GroupItem item = new MainItem.GroupItem();
        item.groupPos = groupList.size();
        item.viewType = 0;
        item.title = titleName;
        // 현재 그룹의 아이템 수
        item.childCount = groupCount;
        // 그룹의 첫 아이템 위치
        item.startPos = totalCount - groupCount;
        item.checkCount = groupChecked;
        // True when every item in the group is checked, including a group of zero with zero
        // checked.
        item.allChecked = groupChecked == groupCount;
        groupList.add(item);
    }

    // 그룹 및 이름 정렬 키 설정
    public static void setSortKey(MainItem.ChildItem item) {
        int groupType = PrefList.mBookDownMode;
        if (groupType != 0) {
            int status = item.status;
            if (status != 1 && status != 2 && status != 4) {
                if (groupType == 1) {
                    item.groupKey = item.dirPath;
                    item.groupSort = item.dirName;
                    if (!TextUtils.isEmpty(item.groupSort)) {
                        item.groupSort = item.groupSort.toLowerCase(Locale.US);
                    }
                } else if (groupType == 3) {
                    if (item.type == 2) {
                        item.groupKey = "7";
                    } else {
                        item.groupKey = "" + item.type;
                    }
                    item.groupSort = item.groupKey;
                }
            } else {
                item.groupKey = "44";
                item.groupSort = "44";
            }
        }
        if (PrefList.mBookDownStyle == 0 && !TextUtils.isEmpty(item.name)) {
            item.nameSort = item.name.toLowerCase(Locale.US);
        }
    }

    /**
     * Flags the running task so its loops stop at their next check, and drops the owner's
     * reference to it. Every reload entry point calls this before starting a new task.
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
    public final void setOptions(boolean checkSame, boolean purge, boolean init) {
        // Reloads from the database (useCache true) with no target id, keeping the current search
        // state.
        onStart();
        task = new ListTask(this, true, -1L);
        task.execute(context);
    }

    @Override
    public final void setPath(String query) {
        // Puts the owner into search mode with this word; it stays there for later loads until
        // onRelease clears it.
        onStart();
        searching = true;
        searchWord = query;
        task = new ListTask(this, true, -1L);
        task.execute(context);
    }

    @Override
    public final void setItemId(long id, boolean force) {
        onStart();
        // force is passed as useCache: true reads the database, false allows the in-memory list.
        // The id selects the current item when no target path is pending.
        task = new ListTask(this, force, id);
        task.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean back, boolean search) {
        onStart();
        // back is passed as useCache; the path and search arguments are not used here.
        task = new ListTask(this, back, -1L);
        task.execute(context);
    }

    @Override
    public final void onRelease() {
        // Only leaves search mode; no reload is started, so the shown list changes on the next
        // load.
        searching = false;
        searchWord = null;
    }

    public Context context;
    /**
     * The task currently loading. Background loops in the search branch compare against this
     * field, and the task clears it when it finishes or is cancelled.
     */
    public ListTask task;
    /**
     * Read by each new ListTask when it is built. It stays true after setPath until onRelease.
     */
    public boolean searching;
    public String searchWord;
    /**
     * Receives the change, start and result callbacks. A null listener means results are computed
     * and cached but not delivered.
     */
    public ListTaskListener listener;
}
