/*
 * Builds the rows of a bookmark list from the DbBookWeb_table SQLite table: either the contents of
 * one folder or, in search mode, every non-folder bookmark whose title or display URL contains the
 * search word. Each refresh entry point cancels the running ListTask through onStart and starts a
 * new one. The task copies the owner's search state in its constructor, queries and sorts in
 * doInBackground, and hands the rows and counters to the listener as a ListTaskConfig in
 * onPostExecute. Between runs the owner keeps mLastDir and mCachedItems, so a folder is only
 * queried again when forced, when the folder changed or when the cache is empty. A task reaches
 * its owner only through a weak reference.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter2;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ListBookWeb extends com.mycompany.app.list.ListTask {
    public Context mContext;
    public String mCurrentPath;
    public com.mycompany.app.list.ListTask.ListTaskListener mListener;

    /**
     * The task currently running, if any. onStart, onCancelled and onPostExecute set it to null,
     * and the query loops read its cancelled flag to stop early.
     */
    public ListTask mTask;
    /**
     * Normalized path of the folder loaded last. A new task compares its path with this value to
     * decide whether the folder changed and whether it should select the previous folder's row.
     */
    public String mLastDir;
    /**
     * Folder rows from the last query, reused when a task is not forced to reload and the folder
     * is unchanged. It is null after a cancelled query or when there was no context.
     */
    public List<MainItem.ChildItem> mCachedItems;

    /**
     * While true, the next task runs in search mode using mSearchWord instead of listing a folder.
     * setPath sets it and onRelease clears it.
     */
    public boolean mPathChanged;
    public String mSearchWord;

    /**
     * Only sets the old task's cancelled flag and forgets it. The task itself checks the flag
     * between steps and returns early, so a stale result is never delivered.
     */
    @Override
    public final void onStart() {
        if (mTask != null) {
            mTask.cancelled = true;
        }
        mTask = null;
    }

    @Override
    public final String getTitle() {
        return mCurrentPath;
    }

    /**
     * The three flags are not used. The current path is reloaded with forceReload true, so cached
     * folder rows are queried again.
     */
    @Override
    public final void setOptions(boolean needFilter, boolean needSort, boolean needLower) {
        refreshList(true, mCurrentPath, null, null);
    }

    /**
     * The argument is used as the search word, not as a folder. mPathChanged and mSearchWord must
     * be set before the task is built, because the constructor copies them.
     */
    @Override
    public final void setPath(String path) {
        onStart();
        mPathChanged = true;
        mSearchWord = path;
        // Runs without forceReload and with the current folder path, which search mode leaves
        // unused.
        mTask = new ListTask(ListBookWeb.this, false, mCurrentPath, null, null);
        mTask.execute(mContext);
    }

    @Override
    public final void setItemId(long id, boolean isRefresh) {
        // isRefresh becomes the forceReload flag of the new task.
        refreshList(isRefresh, mCurrentPath, null, null);
    }

    @Override
    public final void setFolder(String group, boolean isScroll, boolean isClear) {
        // isScroll becomes the forceReload flag; group and isClear are not used.
        refreshList(isScroll, mCurrentPath, null, null);
    }

    /**
     * items and selected become the task's checked ids and linked ids. The path is stored before
     * the task starts, so getTitle reports the folder being loaded.
     */
    @Override
    public final void refreshList(boolean forceReload, final String path, List items,
                                  List selected) {
        mCurrentPath = path;
        onStart();
        mTask = new ListTask(ListBookWeb.this, forceReload, path, items, selected);
        mTask.execute(mContext);
    }

    /**
     * Leaves search mode, so the next task lists a folder again.
     */
    @Override
    public final void onRelease() {
        mPathChanged = false;
        mSearchWord = null;
    }

    /**
     * One load run. The counters and indexes below are filled in doInBackground and delivered in
     * onPostExecute.
     */
    public static class ListTask extends MyAsyncTask {
        public final WeakReference<ListBookWeb> mTaskRef;
        public boolean loaded;
        public int headerCount;
        public int dirCount;
        public boolean dirChanged;
        /**
         * These stay at -1 when no checked or linked row is found.
         */
        public int firstChecked = -1;
        public int firstLinked = -1;
        public int checkedCount;
        public boolean[] checked;
        /**
         * List position of the folder the user just came out of, so the listener can select it. It
         * stays at -1 when there is no such row.
         */
        public int selectedIndex = -1;

        public boolean hasChecked;
        public boolean forceReload;
        public String path;
        public List<Long> checkedList;
        public List<Long> selectedList;
        public List<MainItem.ChildItem> items;
        public boolean searching;
        public String searchWord;

        /**
         * Copies the owner's search flag and word at construction time, so changes made to the
         * owner later do not affect this run. onListStart is called on the thread that builds the
         * task.
         */
        public ListTask(ListBookWeb listTask, boolean isReload, String value, List<Long> checked,
                        List<Long> linked) {
            mTaskRef = new WeakReference<>(listTask);
            ListBookWeb task = mTaskRef.get();
            if (task == null) {
                return;
            }
            forceReload = isReload;
            path = value;
            checkedList = checked;
            selectedList = linked;
            searching = task.mPathChanged;
            searchWord = task.mSearchWord;
            if (task.mListener != null) {
                task.mListener.onListStart();
            }
        }

        @Override
        public final void doInBackground() {
            // Set before any early return. onCancelled uses it to decide whether to notify the
            // listener.
            loaded = true;
            if (mTaskRef == null) {
                return;
            }
            ListBookWeb listTask = mTaskRef.get();
            if (listTask == null) {
                return;
            }
            Context context = listTask.mContext;
            if (this.cancelled) {
                return;
            }
            // Search mode always returns inside this block. With an empty or null word, items
            // stays null and the listener receives no rows.
            if (searching) {
                final String search = searchWord == null ? null : searchWord.toLowerCase(Locale.US);
                if (!TextUtils.isEmpty(search)) {
                    // The shared DataBookSearch list acts as a cache of all bookmarks. The
                    // database is only read when that list is null or empty.
                    items = DataBookSearch.getInstance(context).items;
                    if (items == null || items.isEmpty()) {
                        // load every bookmark that is not a folder
                        List<MainItem.ChildItem> bookList = null;
                        if (context != null) {
                            bookList = new ArrayList<>();
                            // The first argument is "1" in secret mode and "0" otherwise. The
                            // second selects rows whose _isdir is 0, meaning plain bookmarks,
                            // ordered by title.
                            String[] selectionArgs = new String[]{PrefSync.secretMode ? "1" : "0", "0"};
                            Cursor cursor = null;
                            try {
                                cursor = DbUtil.query(DbBookWeb.getInstance(context).getWritableDatabase(),
                                        "DbBookWeb_table", null, "_secret=? AND _isdir=?", selectionArgs,
                                        "_title ASC");
                                if (cursor != null && cursor.moveToFirst()) {
                                    int colId = cursor.getColumnIndex("_id");
                                    int colDir = cursor.getColumnIndex("_dir");
                                    int colPath = cursor.getColumnIndex("_path");
                                    int colTitle = cursor.getColumnIndex("_title");
                                    int colTime = cursor.getColumnIndex("_time");
                                    // Column _rsv4 holds the user-defined order of a row.
                                    int colDepth = cursor.getColumnIndex("_rsv4");
                                    do {
                                        MainItem.ChildItem item = new MainItem.ChildItem();
                                        item.isDir = false;
                                        item.dir = cursor.getString(colDir);
                                        item.title = cursor.getString(colTitle);
                                        item.path = cursor.getString(colPath);
                                        // Rows without a stored _path are left out of the search
                                        // source.
                                        if (!TextUtils.isEmpty(item.path)) {
                                            item.url = MainUtil.getDisplayUrl(item.path, false);
                                            if (TextUtils.isEmpty(item.url)) {
                                                item.url = item.path;
                                            }
                                            item.host = MainUtil.getHost(item.path);
                                            item.iconType = 11;
                                            item.bgColor = -460552;
                                            item.iconRes = R.drawable.outline_public_black_24;
                                            item.id = cursor.getLong(colId);
                                            item.time = cursor.getLong(colTime);
                                            // With user sorting, the stored order is used as the
                                            // index. Otherwise a lowercase title is prepared
                                            // through setLowerTitle.
                                            if (PrefList.mSortUser) {
                                                item.order = cursor.getLong(colDepth);
                                                item.mIndex = (int) item.order;
                                            } else {
                                                setLowerTitle(item);
                                            }
                                            bookList.add(item);
                                        }
                                    } while ((listTask.mTask == null || !listTask.mTask.cancelled)
                                            && cursor.moveToNext());
                                }
                            } catch (Exception ignored) {
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                            // A cancelled run drops its partial list instead of caching it.
                            if (listTask.mTask != null && listTask.mTask.cancelled) {
                                bookList = null;
                            }
                        }
                        items = bookList;
                        if (this.cancelled) {
                            return;
                        }
                        // Stores the list for later searches and resets the shared keys to null.
                        DataBookSearch dataSearch = DataBookSearch.getInstance(context);
                        dataSearch.items = items;
                        dataSearch.keys = null;
                    }
                    if (items == null || items.isEmpty()) {
                        return;
                    }
                    // Matches are case-insensitive under Locale.US. The title is tested before the
                    // display URL, and continue adds each item at most once. Example: the word
                    // "news" matches the title "Daily News" without the URL being checked.
                    List<MainItem.ChildItem> findList = new ArrayList<>();
                    for (MainItem.ChildItem item : items) {
                        if (this.cancelled) {
                            return;
                        }
                        if (TextUtils.isEmpty(item.title)) {
                            continue;
                        }
                        if (item.title.toLowerCase(Locale.US).contains(
                                search)) {
                            findList.add(item);
                            continue;
                        }
                        if (TextUtils.isEmpty(item.url)) {
                            continue;
                        }
                        if (item.url.toLowerCase(Locale.US).contains(
                                search)) {
                            findList.add(item);
                            continue;
                        }
                    }
                    items = findList;
                    if (items.isEmpty()) {
                        return;
                    }
                    // Numbers the matches 0, 1, 2 and so on in match order, which becomes their
                    // list position.
                    int position = 0;
                    for (MainItem.ChildItem item : items) {
                        if (this.cancelled) {
                            return;
                        }
                        if (item == null) {
                            continue;
                        }
                        item.mIndex = position;
                        position++;
                    }
                    return;
                }
                return;
            }
            // Normalizes the path to a single leading slash. Example: if trimSlash yields
            // "Work/News", the path becomes "/Work/News". That path is kept only if
            // DbBookWeb.hasDir finds "News" under the parent given by getParentPath; otherwise the
            // list falls back to the root "/".
            path = MainUtil.trimSlash(path);
            if (TextUtils.isEmpty(path)) {
                path = "/";
            } else {
                path = "/" + path;
                String dirName = MainUtil.getParentPath(null, path);
                String topName = MainUtil.getFileName(path);
                if (!DbBookWeb.hasDir(context, dirName, topName)) {
                    path = "/";
                }
            }
            // mLastDir is updated at once, so a task started next compares against this folder.
            String lastDir = listTask.mLastDir;
            if (!path.equals(lastDir)) {
                listTask.mLastDir = path;
                dirChanged = true;
            }
            if (this.cancelled) {
                return;
            }
            // excepts holds the ids to show as checked. They come from checkedList when one was
            // passed, or from the adapter's checked ids while it is in edit mode. hasChecked makes
            // the run allocate the checked array.
            items = new ArrayList<>();
            List<Long> excepts = null;
            if (checkedList != null) {
                excepts = checkedList;
                hasChecked = true;
            } else {
                if (listTask.mListener != null) {
                    MainListAdapter2 adapter = listTask.mListener.getAdapter2();
                    if (adapter != null) {
                        if (adapter.isEdit) {
                            hasChecked = true;
                            excepts = adapter.getCheckedIds();
                        }
                    }
                }
            }
            // Every folder except the root starts with a ".." row of viewType 1 that points to the
            // parent folder. It is counted in dirCount.
            boolean topFlag = "/".equals(path);
            if (!topFlag) {
                MainItem.ChildItem item = new MainItem.ChildItem();
                item.viewType = 1;
                String dirPath;
                if (TextUtils.isEmpty(path) || "/".equals(path)) {
                    dirPath = "/";
                } else {
                    dirPath = MainUtil.getParentPath(null, path);
                }
                item.path = dirPath;
                item.title = "..";
                item.bgColor = 0;
                item.iconRes = R.drawable.outline_shift_2_black_24;
                item.isDir = true;
                items.add(item);
                dirCount++;
            }
            List<MainItem.ChildItem> dirs = listTask.mCachedItems;
            // The cached rows are reused only when there is no forced reload, no folder change and
            // a non-empty cache.
            if (forceReload || dirChanged || dirs == null || dirs.isEmpty()) {
                dirs = null;
                if (context != null && !TextUtils.isEmpty(path)) {
                    dirs = new ArrayList<>();
                    SQLiteDatabase db = null;
                    Cursor cursor = null;
                    // These sizes bound the id lookups. Once as many rows have matched as there
                    // are ids, the && short-circuits, so contains and the isChecked or mLinked
                    // assignment are skipped for the remaining rows. Example: with two checked
                    // ids, after the second match no further row is searched.
                    int excCheck = excepts != null ? excepts.size() : 0;
                    int excLink = selectedList != null ? selectedList.size() : 0;
                    try {
                        db = DbBookWeb.getInstance(context).getWritableDatabase();
                        String selection = "_secret=? AND _dir=?";
                        String[] selectionArgs = new String[]{PrefSync.secretMode ? "1" : "0", path};
                        cursor = DbUtil.query(db,
                                "DbBookWeb_table", null, selection, selectionArgs, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            int colId = cursor.getColumnIndex("_id");
                            int colIsDir = cursor.getColumnIndex("_isdir");
                            int colPath = cursor.getColumnIndex("_path");
                            int colTitle = cursor.getColumnIndex("_title");
                            int colTime = cursor.getColumnIndex("_time");
                            int colDepth = cursor.getColumnIndex("_rsv4");
                            int bookCnt = 0;
                            int linkCnt = 0;
                            do {
                                MainItem.ChildItem item = new MainItem.ChildItem();
                                item.isDir = (cursor.getInt(colIsDir) == 1);
                                item.dir = path;
                                item.title = cursor.getString(colTitle);
                                // A folder row's path is built from the current folder and its
                                // title. Example: at "/" the title "Work" gives "/Work"; at
                                // "/Work" the title "News" gives "/Work/News". Its url is a single
                                // space.
                                if (item.isDir) {
                                    if (path.equals("/")) {
                                        item.path = "/" + item.title;
                                    } else {
                                        item.path = path + "/" + item.title;
                                    }
                                    item.url = " ";
                                    item.iconType = 0;
                                    item.bgColor = 0;
                                    item.iconRes = R.drawable.outline_folder_black_24;
                                } else {
                                    item.path = cursor.getString(colPath);
                                    if (TextUtils.isEmpty(item.path)) {
                                        // Inside a do-while, continue jumps to the loop condition.
                                        // A bookmark without a path is skipped, and the scan still
                                        // advances.
                                        continue;
                                    }
                                    item.url = MainUtil.getDisplayUrl(item.path, false);
                                    if (TextUtils.isEmpty(item.url)) {
                                        item.url = item.path;
                                    }
                                    item.host = MainUtil.getHost(item.path);
                                    item.iconType = 11;
                                    item.bgColor = -460552;
                                    item.iconRes = R.drawable.outline_public_black_24;
                                }
                                item.id = cursor.getLong(colId);
                                item.time = cursor.getLong(colTime);
                                if (PrefList.mSortUser) {
                                    item.order = cursor.getLong(colDepth);
                                    item.mIndex = (int) item.order;
                                } else {
                                    setLowerTitle(item);
                                }
                                if (bookCnt < excCheck && (item.isChecked = excepts.contains(item.id))) {
                                    bookCnt++;
                                }
                                if (linkCnt < excLink && (item.mLinked = selectedList.contains(item.id))) {
                                    linkCnt++;
                                }
                                dirs.add(item);
                            } while ((listTask.mTask == null || !listTask.mTask.cancelled)
                                    && cursor.moveToNext());
                        }
                    } catch (Exception ignored) {
                    }
                    if (cursor != null) {
                        cursor.close();
                    }
                    // If the owner's current task was cancelled, the partial result is discarded
                    // and also not cached.
                    if (listTask.mTask != null && listTask.mTask.cancelled) {
                        dirs = null;
                    }
                }
                if (this.cancelled) {
                    return;
                }
            }
            if (dirs != null && !dirs.isEmpty()) {
                // User sorting uses MainUtil.SortChildUser; otherwise the comparator comes from
                // the sort type and the reverse flag. An exception thrown while sorting is
                // ignored.
                if (PrefList.mSortUser) {
                    MainUtil.SortChildUser sortUser = new MainUtil.SortChildUser();
                    try {
                        Collections.sort(dirs, sortUser);
                    } catch (Exception ignored) {
                    }
                } else {
                    Comparator c = MainUtil.getComparator(0, PrefList.mSortType,
                            PrefList.mSortReverse);
                    try {
                        Collections.sort(dirs, c);
                    } catch (Exception ignored) {
                    }
                }
                items.addAll(dirs);
            }
            // The cache is overwritten even with null, which forces the next run to query again.
            listTask.mCachedItems = dirs;
            if (!items.isEmpty()) {
                // A viewType 2 row is appended after the folder rows, counted in headerCount, and
                // only when the list has at least one row.
                MainItem.ChildItem item = new MainItem.ChildItem();
                item.viewType = 2;
                items.add(item);
                headerCount++;
                int excCnt = 0;
                if (hasChecked) {
                    // The checked array covers every row, including the ".." row and the trailing
                    // row, so it can be indexed by list position.
                    excCnt = items.size();
                    checked = new boolean[excCnt];
                }
                String lastDirCopy = lastDir;
                boolean findFlag = false;
                // On a folder change, the run looks for the row of the folder just left. This
                // applies when moving up to its parent, or whenever the new folder is the root.
                // Example: going from "/Work/News" to "/Work", the parent of the old path equals
                // the new path, so the row whose path is "/Work/News" sets selectedIndex.
                if (dirChanged && !TextUtils.isEmpty(lastDir)) {
                    if (!topFlag) {
                        String top = MainUtil.getParentPath(null, lastDirCopy);
                        if (path.equals(top)) {
                            findFlag = true;
                        }
                    } else {
                        lastDirCopy = lastDir;
                        findFlag = true;
                    }
                }
                int position = 0;
                for (MainItem.ChildItem child : items) {
                    if (this.cancelled) {
                        return;
                    }
                    if (child == null) {
                        continue;
                    }
                    // Under user sorting, a row whose index differs from its list position is
                    // renumbered, and the new position is written through DbBookWeb.updateOrder.
                    // This keeps the stored order in line with the displayed order.
                    if (PrefList.mSortUser) {
                        if (child.mIndex != position) {
                            child.mIndex = position;
                            child.order = position;
                            DbBookWeb.updateOrder(context, child, position);
                        }
                    } else {
                        child.mIndex = position;
                    }
                    if (child.isDir) {
                        if (findFlag && child.path.equals(lastDirCopy)) {
                            findFlag = false;
                            selectedIndex = child.mIndex;
                        }
                    }
                    if (child.isChecked) {
                        // Checks that the index is inside the array before setting the flag, then
                        // counts the row and records the first checked position.
                        if (checked != null && child.mIndex < excCnt) {
                            checked[child.mIndex] = true;
                            checkedCount++;
                            if (firstChecked == -1) {
                                firstChecked = child.mIndex;
                            }
                        }
                    }
                    if (child.mLinked) {
                        if (firstLinked == -1) {
                            firstLinked = child.mIndex;
                        }
                    }
                    // Sorting is finished at this point, so the temporary sort and display fields
                    // are cleared on every row.
                    child.mLowerTitle = null;
                    child.sortKey = null;
                    child.mExtraText = null;
                    child.subText = null;
                    position++;
                }
            }
        }

        /**
         * The owner's mTask is cleared only if it still points to this task, so a newer task that
         * has already replaced it is kept.
         */
        @Override
        public final void onCancelled() {
            if (mTaskRef == null) {
                return;
            }
            ListBookWeb listTask = mTaskRef.get();
            if (listTask == null) {
                return;
            }
            if (listTask.mTask == this) {
                listTask.mTask = null;
            }
            // The listener is called only if doInBackground had started; then the held lists are
            // released.
            if (loaded && listTask.mListener != null) {
                listTask.mListener.onListStart();
            }
            path = null;
            checkedList = null;
            items = null;
            checked = null;
            selectedList = null;
        }

        /**
         * The owner's task reference is cleared before the cancelled check. The results of a
         * cancelled run are never passed on.
         */
        @Override
        public final void onPostExecute() {
            if (mTaskRef == null) {
                return;
            }
            ListBookWeb listTask = mTaskRef.get();
            if (listTask == null) {
                return;
            }
            listTask.mTask = null;
            if (this.cancelled) {
                return;
            }
            if (listTask.mListener != null) {
                // Results travel in ListTaskConfig fields with other names. The listener must read
                // them by this mapping: selected holds the rows, hiddenFlags the checked flags,
                // count the checked count, index dirCount, sortType headerCount, sortOrder
                // firstChecked, depth firstLinked and viewMode selectedIndex.
                com.mycompany.app.list.ListTask.ListTaskConfig config =
                        new com.mycompany.app.list.ListTask.ListTaskConfig();
                config.selected = items;
                config.hiddenFlags = checked;
                config.count = checkedCount;
                config.index = dirCount;
                config.sortType = headerCount;
                config.sortOrder = firstChecked;
                config.depth = firstLinked;
                config.parent = null;
                config.isEdit = hasChecked;
                config.path = path;
                config.dirty = dirChanged;
                config.viewMode = selectedIndex;
                config.keyword = searchWord;
                listTask.mListener.onConfig(config);
            }
            // Releases the lists once they are handed over. The listener keeps its own references
            // through the config.
            path = null;
            checkedList = null;
            items = null;
            checked = null;
            selectedList = null;
        }
    }

    /**
     * Fills mLowerTitle only when the sort type is 0 and the title is non-empty; in every other
     * case the item is left unchanged. doInBackground clears the field again after the rows are
     * indexed.
     */
    public static void setLowerTitle(MainItem.ChildItem item) {
        if (PrefList.mSortType == 0) {
            if (!TextUtils.isEmpty(item.title)) {
                item.mLowerTitle = item.title.toLowerCase(Locale.US);
            }
        }
    }
}
