/*
 * Builds the grouped list of user book entries off the main thread and hands the result to a
 * listener. Each public setter cancels any running ListTask through onStart and starts a new one,
 * which copies the search state in its constructor. In the background the task reads items from
 * the DataBookSearch or DataBookUser cache, falls back to the DbBookUser table when the user cache
 * is empty, and marks checked and selected entries. It then sorts and groups them and, outside
 * search, writes the result back into the DataBookUser cache. onPostExecute packs the lists and
 * flag arrays into a ListTaskConfig for the listener and drops its own references.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.data.book.DataBookUser;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookUser;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Owns at most one running ListTask in task; the search fields are read by the next task built, so
 * they must be set before it is constructed.
 */
public class ListBookUser extends com.mycompany.app.list.ListTask {

    /**
     * context is passed to execute and used by the task to reach the caches and the database;
     * listener receives the onListChanged, onConfig and onListStart callbacks.
     */
    public Context context;
    public com.mycompany.app.list.ListTask.ListTaskListener listener;
    public ListTask task;
    /**
     * These are copied into each new ListTask; setPath sets them and onRelease clears them, so
     * later runs keep searching until onRelease.
     */
    public boolean isSearch;
    public String searchText;


    /**
     * One list build; it holds the owner only weakly, so a discarded owner makes each callback
     * return early instead of being kept alive by the task.
     */
    public static class ListTask extends MyAsyncTask
    {
        public final WeakReference<ListBookUser> userRef;
        public long itemId;
        public String path;
        public boolean isSearch;
        public String searchText;

        /**
         * isStarted is set at the start of doInBackground so onCancelled knows whether work had
         * begun. hasPath stays true until the first item whose path matches path ignoring case, so
         * at most one item is marked selected per run.
         */
        public boolean isStarted;
        public boolean hasPath;
        public ArrayList<MainItem.GroupItem> groupList;
        public ArrayList<MainItem.ChildItem> childList;
        public ArrayList<Long> idList;

        /**
         * Edit-mode arrays: groupChecked and groupCheckCount are indexed by group position,
         * childChecked by flat child position; all stay null outside edit mode.
         */
        public boolean[] groupChecked;
        public int[] groupCheckCount;

        public boolean[] childChecked;

        /**
         * checkCount counts children flagged in childChecked; selectedItem is the child whose id
         * equals itemId, or null when none does.
         */
        public int checkCount;
        public MainItem.ChildItem selectedItem;

        public boolean isEditMode;

        /**
         * expandGroups lists group positions holding the selected child, lastGroup skips
         * re-checking the same group, and focusPosition keeps the flat position of the first
         * selected child, -1 meaning none.
         */
        public ArrayList<Integer> expandGroups;
        public int lastGroup = -1;
        public int focusPosition = -1;


        /**
         * Copies the owner's search state now, so later changes to isSearch or searchText do not
         * affect this run, and tells the listener the list is about to change.
         */
        public ListTask(ListBookUser listBookUser, long itemId, String path) {
            this.userRef = new WeakReference<>(listBookUser);
            ListBookUser userBook = this.userRef.get();
            if (userBook != null) {
                this.itemId = itemId;
                this.path = path;
                this.isSearch = userBook.isSearch;
                this.searchText = userBook.searchText;
                if (userBook.listener != null) {
                    userBook.listener.onListChanged();
                }
            }
        }

        /**
         * Runs after the background work: detaches itself from the owner and, unless cancelled,
         * passes the results to the listener; the result fields are nulled afterwards so the task
         * no longer holds them.
         */
        @Override
        public final void onPostExecute() {
            Reference reference = this.userRef;
            if (reference == null) {
                return;
            }
            ListBookUser listBookUser = (ListBookUser) reference.get();
            if (listBookUser != null) {
                // The owner's task is cleared only while it still refers to this run.
                if (listBookUser.task == this) {
                    listBookUser.task = null;
                }
                // A cancelled run still clears the owner's task above but delivers nothing.
                if (this.cancelled) {
                    return;
                }

                if (listBookUser.listener != null) {
                    // The config's field names differ from the task's: positions takes
                    // groupCheckCount, hiddenFlags takes childChecked, children takes expandGroups
                    // and depth takes focusPosition.
                    com.mycompany.app.list.ListTask.ListTaskConfig listTaskConfig = new com.mycompany.app.list.ListTask.ListTaskConfig();
                    listTaskConfig.items = this.groupList;
                    listTaskConfig.selected = this.childList;
                    listTaskConfig.checkedFlags = this.groupChecked;
                    listTaskConfig.positions = this.groupCheckCount;
                    listTaskConfig.hiddenFlags = this.childChecked;
                    listTaskConfig.count = this.checkCount;
                    listTaskConfig.sortOrder = -1;

                    listTaskConfig.children = this.expandGroups;
                    listTaskConfig.depth = this.focusPosition;

                    listTaskConfig.parent = this.selectedItem;
                    listTaskConfig.isEdit = this.isEditMode;

                    listTaskConfig.keyword = this.searchText;
                    listBookUser.listener.onConfig(listTaskConfig);
                }

                this.path = null;
                this.selectedItem = null;
                this.groupList = null;
                this.childList = null;
                this.idList = null;
                this.groupChecked = null;
                this.groupCheckCount = null;
                this.childChecked = null;
                this.expandGroups = null;
            }
        }

        /**
         * Like onPostExecute it releases the owner's task and the result fields, but it only
         * reports onListStart to the listener, and only when doInBackground had begun.
         */
        @Override
        public final void onCancelled() {
            Reference reference = this.userRef;
            if (reference == null) {
                return;
            }
            ListBookUser listBookUser = (ListBookUser) reference.get();
            if (listBookUser != null) {
                if (listBookUser.task == this) {
                    listBookUser.task = null;
                }
                if (this.isStarted && listBookUser.listener != null) {
                    listBookUser.listener.onListStart();
                }
                this.path = null;
                this.selectedItem = null;
                this.groupList = null;
                this.childList = null;
                this.idList = null;
                this.groupChecked = null;
                this.groupCheckCount = null;
                this.childChecked = null;
                this.expandGroups = null;
            }
        }

        /**
         * Builds the list in stages, checking cancelled between and inside them so a superseded
         * run stops early and leaves partial fields for onCancelled to clear.
         */
        @Override
        public final void doInBackground() {
            boolean hasSearch;
            List checkedIds;
            this.isStarted = true;
            Reference reference = this.userRef;
            if (reference == null) {
                return;
            }
            ListBookUser listBookUser = (ListBookUser) reference.get();
            if (listBookUser == null) {
                return;
            }

            Context context = listBookUser.context;
            if (this.cancelled) {
                return;
            }

            this.hasPath = !TextUtils.isEmpty(this.path);
            String query = this.searchText;
            boolean search = this.isSearch;
            // groupMode becomes 1 only outside search when mType25Mode is 6; it decides between
            // one group per groupKey and a single group holding every child.
            int groupMode = 0;

            // In search mode no checks are restored; outside it, an adapter in select mode turns
            // on edit mode and supplies the ids to check again.
            if (search) {
                hasSearch = !TextUtils.isEmpty(query);
                checkedIds = null;

            } else {
                MainListAdapter adapter;
                if (listBookUser.listener != null && (adapter = listBookUser.listener.getAdapter()) != null && adapter.selectMode) {
                    this.isEditMode = true;
                    checkedIds = adapter.getCheckedIds();
                    hasSearch = false;
                } else {
                    hasSearch = false;
                    checkedIds = null;
                }
            }


            this.childList = new ArrayList<>();
            // A search with empty text leaves list null, so the result is one empty group.
            List<MainItem.ChildItem> list = null;
            if (search) {
                if (hasSearch) {

                    list = DataBookSearch.getInstance(context).items;
                }
            } else {
                list = DataBookUser.getInstance(context).items;
            }
            if (list != null && !list.isEmpty()) {
                // Works on a copy of the cached list, but the ChildItem objects are shared, so the
                // flags set below change the cached items too.
                ArrayList<MainItem.ChildItem> items = new ArrayList<>(list);
                int checkedSize = checkedIds != null ? checkedIds.size() : 0;
                int itemCount = items.size();
                int matched = 0;

                for (int index = 0; index < itemCount; index++) {
                    MainItem.ChildItem childItem = items.get(index);

                    if (this.cancelled) {
                        return;
                    }
                    // matched stops the lookups once every checked id has been found. Example:
                    // checked ids [5, 9] and item ids 9, 3, 5, 7: items 9 and 5 raise matched to
                    // 2, so 7 is set unchecked without calling contains.
                    if (matched < checkedSize) {
                        boolean contains = checkedIds.contains(childItem.id);
                        childItem.isChecked = contains;
                        if (contains) {
                            matched++;
                        }
                    } else {
                        childItem.isChecked = false;
                    }
                    childItem.isSelected = this.hasPath && this.path.equalsIgnoreCase(childItem.path);
                    if (childItem.isSelected) {
                        this.hasPath = false;
                    }
                    // Cached items need their sort keys rebuilt because the previous run cleared
                    // them after grouping.
                    if (!search) {
                        ListBookUser.setSortKeys(childItem);
                    }
                    this.childList.add(childItem);
                }
            }
            if (this.cancelled) {
                return;
            }
            // nothing cached yet, read the items from the database
            if (!search && this.childList.isEmpty()) {
                Cursor cursor = null;
                try {
                    // Any exception while reading is swallowed, keeping the rows added so far; the
                    // cursor is closed after the catch, so it is closed on that path too.
                    cursor = DbUtil.query(DbBookUser.getInstance(context).getWritableDatabase(), "DbBookUser_table", null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int idIndex = cursor.getColumnIndex("_id");
                        int pathIndex = cursor.getColumnIndex("_path");
                        int timeIndex = cursor.getColumnIndex("_time");
                        int useIndex = cursor.getColumnIndex("_use");

                        do {
                            // Rows with an empty _path are skipped, and the path doubles as the
                            // title.
                            String string = cursor.getString(pathIndex);
                            if (!TextUtils.isEmpty(string)) {

                                MainItem.ChildItem childItem = new MainItem.ChildItem();
                                childItem.id = cursor.getLong(idIndex);
                                childItem.path = string;
                                childItem.title = string;
                                childItem.time = cursor.getLong(timeIndex);
                                childItem.isUsed = cursor.getInt(useIndex) == 1;
                                childItem.viewType = 0;
                                childItem.bgColor = -460552;
                                childItem.iconRes = R.drawable.outline_verified_user_black_24;

                                childItem.groupName = DbBookUser.getGroupName(string);
                                if (this.hasPath && this.path.equalsIgnoreCase(childItem.path)) {
                                    this.hasPath = false;
                                    childItem.isSelected = true;
                                }
                                ListBookUser.setSortKeys(childItem);
                                this.childList.add(childItem);
                            }
                        } while (!this.cancelled && cursor.moveToNext());
                    }
                } catch (Exception e) {
                }
                if (cursor != null) {
                    cursor.close();
                }
                if (this.cancelled) {
                    return;
                }
            }


            this.groupList = new ArrayList<>();
            this.idList = new ArrayList<>();

            if (!search && PrefList.mType25Mode == 6) {
                groupMode = 1;
            }
            // In group mode a leading group is added before any child, so the real groups start at
            // position 1.
            if (groupMode != 0) {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.viewType = 0;
                this.groupList.add(groupItem);
            }
            // The filter lowercases each title and looks for query exactly as given.
            if (hasSearch && !this.childList.isEmpty()) {
                ArrayList<MainItem.ChildItem> filtered = new ArrayList<>();

                for (MainItem.ChildItem childItem : this.childList) {
                    if (this.cancelled) {
                        return;
                    } else if (!TextUtils.isEmpty(childItem.title) && childItem.title.toLowerCase(Locale.US).contains(query)) {
                        filtered.add(childItem);
                    }
                }
                this.childList = filtered;
            }


            if (!this.childList.isEmpty()) {
                // Only non-search lists are sorted; the comparator comes from the three PrefList
                // settings, and a failing sort is ignored, keeping whatever order the list then
                // has.
                if (!search) {
                    ArrayList<MainItem.ChildItem> sortList = this.childList;
                    Comparator<MainItem.ChildItem> comparator = MainUtil.getComparator(PrefList.mType25Mode, PrefList.mType25Style, PrefList.mType25Option);

                    try {
                        Collections.sort(sortList, comparator);
                    } catch (Exception e) {
                    }
                }
                int checkSize;
                // childChecked is sized to every child only in edit mode; outside it checkSize
                // stays 0, so no check is recorded.
                if (this.isEditMode) {
                    checkSize = this.childList.size();
                    this.childChecked = new boolean[checkSize];
                } else {
                    checkSize = 0;
                }
                String groupKey = null;
                int childIndex = 0;
                int groupCount = 0;
                int groupCheckedCount = 0;
                int position = 0;
                for (MainItem.ChildItem childItem : this.childList) {
                    if (this.cancelled) {
                        return;
                    } else if (childItem != null) {
                        this.idList.add(Long.valueOf(childItem.id));
                        // Groups split only where the key changes, so a key seen again after
                        // another starts a second group, and children before the first non-empty
                        // key are counted into the group that follows.
                        if (groupMode != 0) {
                            // a new group key closes the previous group
                            if (!TextUtils.isEmpty(groupKey) && !groupKey.equals(childItem.groupKey)) {
                                ListBookUser.addGroupItem(listBookUser, this.groupList, groupKey, groupCount, groupCheckedCount, position);

                                childIndex = 0;
                                groupCount = 0;
                                groupCheckedCount = 0;
                            }
                            groupKey = childItem.groupKey;
                            groupCount++;
                            ArrayList<MainItem.GroupItem> groups = this.groupList;
                            // Example: with the leading group at index 0, the first open group's
                            // children get groupPos 1, and addGroupItem gives that group groupPos
                            // 1 when it closes, since nothing is added in between.
                            childItem.groupPos = groups != null ? groups.size() : 0;
                        } else {
                            childItem.groupPos = 0;
                        }
                        childItem.childPos = childIndex;
                        childItem.position = position;

                        if (childItem.id == this.itemId) {
                            this.selectedItem = childItem;
                        }
                        // A checked child is recorded only when childChecked exists, and
                        // groupCheckedCount feeds the allChecked flag of the group being built.
                        if (childItem.isChecked) {
                            boolean[] checked = this.childChecked;
                            if (checked != null && position < checkSize) {
                                checked[position] = true;
                                this.checkCount++;
                                groupCheckedCount++;
                            }
                        }

                        // The selected child's group is added to expandGroups once, and
                        // focusPosition keeps the first selected flat position.
                        if (childItem.isSelected) {
                            if (this.lastGroup != childItem.groupPos) {
                                this.lastGroup = childItem.groupPos;
                                if (this.expandGroups == null) {
                                    this.expandGroups = new ArrayList<>();
                                }

                                if (!this.expandGroups.contains(Integer.valueOf(childItem.groupPos))) {
                                    this.expandGroups.add(Integer.valueOf(childItem.groupPos));
                                }
                            }

                            if (this.focusPosition == -1) {
                                this.focusPosition = childItem.position;
                            }
                        }

                        childIndex++;
                        position++;
                        // Keys are cleared once used; the next run rebuilds them through
                        // setSortKeys.
                        childItem.titleKey = null;
                        childItem.sortKey = null;
                        childItem.groupKey = null;
                        childItem.groupKeyLower = null;
                    }
                }
                // Closes the last open group, which the loop never closes itself.
                if (!TextUtils.isEmpty(groupKey)) {
                    ListBookUser.addGroupItem(listBookUser, this.groupList, groupKey, groupCount, groupCheckedCount, position);
                }
            }
            // Without grouping there is one group for all children; with no children it still
            // exists, and allChecked is true since 0 equals 0.
            if (groupMode == 0) {
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.viewType = 0;
                groupItem.childCount = this.childList.size();
                groupItem.checkCount = this.checkCount;
                groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
                this.groupList.add(groupItem);
            }

            // Copies each group's flags into arrays indexed by its groupPos.
            if (this.isEditMode && !this.groupList.isEmpty()) {
                this.groupChecked = new boolean[this.groupList.size()];
                this.groupCheckCount = new int[this.groupList.size()];
                for (MainItem.GroupItem groupItem : this.groupList) {
                    if (this.cancelled) {
                        return;
                    }
                    this.groupChecked[groupItem.groupPos] = groupItem.allChecked;
                    this.groupCheckCount[groupItem.groupPos] = groupItem.checkCount;
                }
            }

            // Search results are never written back; other runs replace the DataBookUser cache
            // with the sorted items and their ids, which later runs read instead of the database.
            if (search) {
                return;
            }
            DataBookList instance = DataBookUser.getInstance(context);
            ArrayList<MainItem.ChildItem> items = this.childList;
            ArrayList<Long> ids = this.idList;
            instance.items = items;
            instance.keys = ids;
        }
    }

    /**
     * Closes a group whose last child sat at position - 1: startPos is position - count, so a
     * group of 3 closed at position 7 starts at 4 and covers 4 to 6; allChecked holds when every
     * child in it was checked.
     */
    public static void addGroupItem(ListBookUser listBookUser, ArrayList<MainItem.GroupItem> list, String title, int count, int checkCount, int position) {
        if (list == null) {
            return;
        }
        MainItem.GroupItem groupItem = new MainItem.GroupItem();
        groupItem.groupPos = list.size();
        groupItem.viewType = 0;
        groupItem.title = title;
        groupItem.childCount = count;
        groupItem.startPos = position - count;
        groupItem.checkCount = checkCount;
        groupItem.allChecked = checkCount == count;
        list.add(groupItem);
    }


    public static void setSortKeys(MainItem.ChildItem childItem) {
        // The group key is only set when sortGroup is 6, the only type that groups the list.
        if (PrefList.mType25Mode == 6) {
            childItem.groupKey = childItem.groupName;
            childItem.groupKeyLower = childItem.groupKey;
            if (!TextUtils.isEmpty(childItem.groupKeyLower)) {
                childItem.groupKeyLower = childItem.groupKeyLower.toLowerCase(Locale.US);
            }
        }
        // When mType25Style is not 0, titleKey is left as it is; otherwise it becomes the
        // US-locale lowercased title, and an empty title also leaves it unchanged.
        if (PrefList.mType25Style != 0) {
            return;
        }
        if (!TextUtils.isEmpty(childItem.title)) {
            childItem.titleKey = childItem.title.toLowerCase(Locale.US);
        }
    }

    /**
     * Flags the running task as cancelled and forgets it; the task's own checks of cancelled stop
     * it, and its callbacks then skip clearing task because it no longer matches.
     */
    @Override
    public final void onStart() {
        MyAsyncTask myAsyncTask = this.task;
        if (myAsyncTask != null) {
            myAsyncTask.cancelled = true;
        }
        this.task = null;
    }


    @Override
    public final boolean isAlbum() {
        return true;
    }

    /**
     * Each setter cancels the current run through onStart before starting a new one with the
     * owner's context.
     */
    @Override
    public final void setOptions(boolean reload, boolean reset, boolean animate) {
        onStart();
        this.task = new ListTask(this, -1, null);
        this.task.execute(this.context);
    }

    /**
     * The search state is set before the task is built because the constructor copies it; it stays
     * on for later runs until onRelease.
     */
    @Override
    public final void setPath(String text) {
        onStart();
        this.isSearch = true;
        this.searchText = text;
        this.task = new ListTask(this, -1, null);
        this.task.execute(this.context);
    }

    /**
     * itemId picks the selectedItem that is handed to the listener as parent.
     */
    @Override
    public final void setItemId(long itemId, boolean reload) {
        onStart();
        this.task = new ListTask(this, itemId, null);
        this.task.execute(this.context);
    }

    /**
     * path marks and focuses the first child with that path, ignoring case, and opens its group.
     */
    @Override
    public final void setFolder(String path, boolean reload, boolean reset) {
        onStart();
        this.task = new ListTask(this, -1, path);
        this.task.execute(this.context);
    }

    /**
     * Only clears the search state; a running task is left alone and keeps its own copy.
     */
    @Override
    public final void onRelease() {
        this.isSearch = false;
        this.searchText = null;
    }
}
