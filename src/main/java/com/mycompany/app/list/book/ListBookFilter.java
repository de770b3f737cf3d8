/*
 * Builds the list of book filter entries on a background task and hands the result to a listener.
 * Each public setter calls onStart to cancel any running task, then starts a new ListTask, which
 * copies the search flag and query from the owner when it is built. The task reads the cached
 * DataBookFilter list, or in search mode with a query the DataBookSearch list, and falls back to
 * the DbBookFilter table when the non-search cache is empty. It then filters by title, sorts,
 * numbers the rows in one group and writes the list back to the cache. Unless the task was
 * cancelled, onPostExecute packs the results into a ListTaskConfig for the listener's onConfig.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookFilter;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookFilter;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.soulbrowser.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ListBookFilter extends com.mycompany.app.list.ListTask {
    public Context context;
    public com.mycompany.app.list.ListTask.ListTaskListener listener;
    /**
     * The running task. onStart clears it, and the task clears it when it finishes or is
     * cancelled, but only if the field still points to that task.
     */
    public ListTask task;

    /**
     * Set by setPath and cleared only by onRelease, so later setOptions, setFolder or setItemId
     * calls keep searching with the same query until then. Each new task copies both values when
     * it is constructed.
     */
    public boolean searching;
    public String query;

    // Sort types 0 and 1 compare by the lower-case title.
    public static void applyTitleKey(MainItem.ChildItem child_item) {
        // Other styles leave titleKey as it was. doInBackground nulls every key after numbering,
        // so items that come back from the cache get a fresh key here before each sort.
        if ((PrefList.mBookFilterStyle == 0 || PrefList.mBookFilterStyle == 1)
                && !TextUtils.isEmpty(child_item.title)) {
            child_item.titleKey = child_item.title.toLowerCase(Locale.US);
        }
    }

    /**
     * Runs one load and holds its own copy of the search state and all results until onPostExecute
     * or onCancelled drops them.
     */
    public static class ListTask extends MyAsyncTask {
        /**
         * Weak, so a pending task does not keep the owner alive; every callback returns early once
         * the owner is gone.
         */
        public final WeakReference<ListBookFilter> filterRef;
        public long targetId;
        public String targetPath;
        /**
         * True while targetPath is set and no row with that path, compared ignoring case, has been
         * marked selected yet, so only the first match is selected.
         */
        public boolean pendingTarget;
        /**
         * Set at the start of doInBackground; onCancelled uses it to decide whether to send
         * onListStart.
         */
        public boolean started;

        public boolean searching;
        public String query;
        /**
         * Set when the adapter is in select mode. It makes the task carry the checked ids over
         * into checkedFlags and the group arrays.
         */
        public boolean keepChecks;

        public ArrayList<MainItem.GroupItem> groupItems;
        public ArrayList<MainItem.ChildItem> items;
        public ArrayList<Long> itemIds;
        public boolean[] groupChecks;
        public int[] groupCounts;
        /**
         * Indexed by item position; allocated only when keepChecks is set.
         */
        public boolean[] checkedFlags;
        public int checkedCount;
        public ArrayList<Integer> selectedGroups;
        public MainItem.ChildItem currentItem;
        /**
         * Both stay -1 when no row is selected. Otherwise they hold group 0 and the position of
         * the first selected row.
         */
        public int selectedGroup = -1;
        public int selectedPosition = -1;

        /**
         * onListChanged is sent right away, before any loading starts, and is not sent again by
         * the other callbacks.
         */
        public ListTask(ListBookFilter filter, long key, String path) {
            filterRef = new WeakReference<>(filter);
            ListBookFilter filterView = filterRef.get();
            if (filterView == null) {
                return;
            }
            targetId = key;
            targetPath = path;
            searching = filterView.searching;
            query = filterView.query;
            if (filterView.listener != null) {
                filterView.listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground() {
            started = true;
            if (filterRef == null) {
                return;
            }
            ListBookFilter filterView = filterRef.get();
            if (filterView == null) {
                return;
            }
            Context context = filterView.context;
            if (cancelled) {
                return;
            }
            pendingTarget = !TextUtils.isEmpty(targetPath);
            boolean blockExclude = false;
            String incomeQuery = query;
            List<Long> keepBlock = null;

            // In search mode a non-empty query turns on title filtering. Outside search, the
            // checked ids of a select-mode adapter are kept so checks survive the reload.
            if (searching) {
                blockExclude = !TextUtils.isEmpty(incomeQuery);
            } else if (filterView.listener != null) {
                MainListAdapter listAdapter = filterView.listener.getAdapter();
                if (listAdapter != null && listAdapter.selectMode) {
                    keepChecks = true;
                    keepBlock = listAdapter.getCheckedIds();
                }
            }

            items = new ArrayList<>();
            List<MainItem.ChildItem> rawList = null;
            // A search with an empty query leaves rawList null and ends with an empty list, since
            // the database fallback is skipped in search mode.
            if (searching) {
                if (blockExclude) {
                    rawList = DataBookSearch.getInstance(context).items;
                }
            } else {
                rawList = DataBookFilter.getInstance(context).items;
            }
            if (rawList != null && !rawList.isEmpty()) {
                // Iterates over a copy of the cache list, but the same ChildItem objects are
                // changed in place.
                ArrayList<MainItem.ChildItem> originList = new ArrayList<>(rawList);
                // totalCount counts the checked ids not yet matched; once it reaches zero the
                // remaining rows are unchecked without searching keepBlock. For example, two
                // checked ids found at rows 1 and 3 leave row 4 onward unchecked directly.
                int totalCount = keepBlock != null ? keepBlock.size() : 0;
                for (MainItem.ChildItem child_item : originList) {
                    if (cancelled) return;
                    if (totalCount > 0) {
                        child_item.isChecked = keepBlock.contains(child_item.id);
                        if (child_item.isChecked) {
                            totalCount--;
                        }
                    } else {
                        child_item.isChecked = false;
                    }
                    child_item.isSelected = false;
                    if (pendingTarget && targetPath.equalsIgnoreCase(child_item.path)) {
                        pendingTarget = false;
                        child_item.isSelected = true;
                    }
                    if (!searching) {
                        applyTitleKey(child_item);
                    }
                    items.add(child_item);
                }
            }
            if (cancelled) {
                return;
            }
            // The table is read only outside search and only when the cache gave nothing, which
            // after a run that found rows means the cache was emptied elsewhere.
            if (!searching && items.isEmpty()) {
                Cursor cursor = null;
                // Any exception stops reading but keeps the rows already added; the cursor is
                // closed after the catch either way.
                try {
                    cursor = DbUtil.query(DbBookFilter.getInstance(context).getWritableDatabase(),
                            "DbBookFilter_table", null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int idCol = cursor.getColumnIndex("_id");
                        int pathCol = cursor.getColumnIndex("_path");
                        int titleCol = cursor.getColumnIndex("_title");
                        int dateCol = cursor.getColumnIndex("_time");
                        int checkCol = cursor.getColumnIndex("_use");
                        do {
                            String path = cursor.getString(pathCol);
                            // In a do-while, continue jumps to the loop condition, so a row
                            // without a path is skipped and the cursor still advances.
                            if (TextUtils.isEmpty(path)) continue;
                            MainItem.ChildItem child_item = new MainItem.ChildItem();
                            child_item.id = cursor.getLong(idCol);
                            child_item.path = path;
                            child_item.time = cursor.getLong(dateCol);
                            child_item.enabled = (cursor.getInt(checkCol) == 1);
                            child_item.itemType = 0;

                            int iconRes = DbBookFilter.getIconRes(path);
                            child_item.iconRes = iconRes;
                            // Rows whose icon is none of the three listed drawables get the
                            // background color -460552; the others get 0.
                            child_item.bgColor = iconRes != R.drawable.outline_verified_user_red_24
                                    && iconRes != R.drawable.ic_adblock
                                    && iconRes != R.drawable.ic_adguard
                                    ? -460552 : 0;
                            // Maps the four listed drawables to 0 through 3 in the order shown,
                            // and any other icon to 4.
                            child_item.dataType = R.drawable.outline_verified_user_red_24 == iconRes
                                    ? 0
                                    : R.drawable.ic_adblock == iconRes
                                    ? 1
                                    : R.drawable.ic_adguard == iconRes
                                    ? 2
                                    : R.drawable.outline_public_black_24 == iconRes
                                    ? 3 : 4;
                            // This path gets a localized title instead of the stored one.
                            if ("sb_user_filter_path".equals(path)) {
                                child_item.title = context.getString(R.string.user_filter);
                            } else if (MainUri.isTreeUri(path)) {
                                child_item.title = cursor.getString(titleCol);
                                child_item.size = MainUtil.getFileSize(context, path);
                                // -1234 means access to the uri was revoked
                                if (child_item.size == -1234L) {
                                    child_item.errorText = context.getString(R.string.permission_removed);
                                } else {
                                    child_item.sizeText = MainUtil.formatSize(child_item.size);
                                }
                            } else {
                                child_item.title = cursor.getString(titleCol);
                                child_item.filePath = MainUtil.getFilterPath(context, path);
                                if (!TextUtils.isEmpty(child_item.filePath)) {
                                    try {
                                        // A failure here leaves size and sizeText unset but still
                                        // keeps the row.
                                        child_item.size = new File(child_item.filePath).length();
                                        child_item.sizeText = MainUtil.formatSize(child_item.size);
                                    } catch (Exception ignored) {
                                    }
                                }
                            }
                            if (pendingTarget && targetPath.equalsIgnoreCase(child_item.path)) {
                                pendingTarget = false;
                                child_item.isSelected = true;
                            }
                            applyTitleKey(child_item);
                            items.add(child_item);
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

            groupItems = new ArrayList<>();
            itemIds = new ArrayList<>();
            // Keeps items whose title, lower-cased with Locale.US, contains query as given; items
            // without a title are dropped.
            if (blockExclude && !items.isEmpty()) {
                ArrayList<MainItem.ChildItem> searchItems = new ArrayList<>();
                for (MainItem.ChildItem child_item : items) {
                    if (cancelled) return;
                    if (!TextUtils.isEmpty(child_item.title) && child_item.title.toLowerCase(Locale.US).contains(query)) {
                        searchItems.add(child_item);
                    }
                }
                items = searchItems;
            }

            if (!items.isEmpty()) {
                if (!searching) {
                    try {
                        // If the comparator throws, items keep their current order.
                        Collections.sort(items, MainUtil.getComparator(
                                0, PrefList.mBookFilterStyle, PrefList.mBookFilterOption));
                    } catch (Exception ignored) {}
                }
                // checkSize equals the list length, so every position fits in checkedFlags.
                int checkSize = keepChecks ? items.size() : 0;
                if (keepChecks) {
                    checkedFlags = new boolean[checkSize];
                }
                int index = 0;
                int showIndex = 0;
                for (MainItem.ChildItem child_item : items) {
                    if (cancelled) return;
                    if (child_item == null) continue;
                    itemIds.add(child_item.id);

                    child_item.groupPos = 0;
                    // childPos and position both count non-null rows from 0, so they are always
                    // equal here.
                    child_item.childPos = index++;
                    child_item.position = showIndex++;
                    // The setters other than setItemId pass -1, so currentItem stays null then
                    // unless an item has id -1. If several items share the id, the last one wins.
                    if (child_item.id == targetId) {
                        currentItem = child_item;
                    }
                    if (child_item.isChecked) {
                        if (checkedFlags != null && child_item.position < checkSize) {
                            checkedFlags[child_item.position] = true;
                            checkedCount++;
                        }
                    }
                    // The first selected row sets selectedGroup to 0 and records group 0 once;
                    // later selected rows change nothing.
                    if (child_item.isSelected) {
                        if (selectedGroup != 0) {
                            selectedGroup = 0;
                            if (selectedGroups == null) {
                                selectedGroups = new ArrayList<>();
                            }
                            if (!selectedGroups.contains(child_item.groupPos)) {
                                selectedGroups.add(child_item.groupPos);
                            }
                        }
                        if (selectedPosition == -1) {
                            selectedPosition = child_item.position;
                        }
                    }
                    // The sort keys are cleared after sorting, which is why applyTitleKey runs
                    // again on each load.
                    child_item.titleKey = null;
                    child_item.urlKey = null;
                    child_item.nameKey = null;
                    child_item.pathKey = null;
                }
            }
            // One group holds all items. With an empty list, childCount and checkCount are both 0,
            // so allChecked is true.
            MainItem.GroupItem group_item = new MainItem.GroupItem();
            group_item.type = 0;
            group_item.childCount = items.size();
            group_item.checkCount = checkedCount;
            group_item.allChecked = (group_item.checkCount == group_item.childCount);
            groupItems.add(group_item);

            if (keepChecks && !groupItems.isEmpty()) {
                groupChecks = new boolean[groupItems.size()];
                groupCounts = new int[groupItems.size()];
                for (MainItem.GroupItem item : groupItems) {
                    if (cancelled) return;
                    // Both arrays are indexed by each group's groupPos.
                    groupChecks[item.groupPos] = item.allChecked;
                    groupCounts[item.groupPos] = item.checkCount;
                }
            }
            // Outside search mode, the final list and ids are written back to the DataBookFilter
            // instance, which the non-search branch reads first on the next run.
            if (!searching) {
                DataBookList bookList = DataBookFilter.getInstance(context);
                bookList.items = items;
                bookList.keys = itemIds;
            }
        }

        @Override
        public final void onPostExecute() {
            if (filterRef == null) {
                return;
            }
            ListBookFilter filterView = filterRef.get();
            if (filterView == null) {
                return;
            }
            // The owner's task reference is cleared before the cancel check when it still points
            // to this task, so a finished task is never left referenced.
            if (filterView.task == this) {
                filterView.task = null;
            }
            if (cancelled) {
                return;
            }
            // The config field names differ from the task fields. For example, selected carries
            // the item list, positions the group counts, hiddenFlags the per-item checks and depth
            // the selected position; sortOrder is always -1.
            if (filterView.listener != null) {
                com.mycompany.app.list.ListTask.ListTaskConfig config =
                        new com.mycompany.app.list.ListTask.ListTaskConfig();
                config.items = groupItems;
                config.selected = items;
                config.checkedFlags = groupChecks;
                config.positions = groupCounts;
                config.hiddenFlags = checkedFlags;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = selectedGroups;
                config.depth = selectedPosition;
                config.parent = currentItem;
                config.isEdit = keepChecks;
                config.keyword = query;
                filterView.listener.onConfig(config);
            }
            // Only the task's references are dropped. Outside search, the list and ids stay
            // reachable through DataBookFilter, and the config passed to the listener still holds
            // them.
            targetPath = null;
            currentItem = null;
            groupItems = null;
            items = null;
            itemIds = null;
            groupChecks = null;
            groupCounts = null;
            checkedFlags = null;
            selectedGroups = null;
        }

        @Override
        public final void onCancelled() {
            if (filterRef == null) {
                return;
            }
            ListBookFilter filterView = filterRef.get();
            if (filterView == null) {
                return;
            }
            if (filterView.task == this) {
                filterView.task = null;
            }
            // onListChanged already ran in the constructor. onListStart is sent only if
            // doInBackground had begun.
            if (started && filterView.listener != null) {
                filterView.listener.onListStart();
            }
            targetPath = null;
            currentItem = null;
            groupItems = null;
            items = null;
            itemIds = null;
            groupChecks = null;
            groupCounts = null;
            checkedFlags = null;
            selectedGroups = null;
        }
    }

    @Override
    public final void setOptions(boolean effect, boolean refresh, boolean dayChange) {
        onStart();
        // With targetId -1 and no path this is a plain reload: no row is selected and currentItem
        // stays unset.
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean grid, boolean dirChange) {
        onStart();
        // The folder path is used only as the target path, which selects the matching row.
        task = new ListTask(this, -1L, path);
        task.execute(context);
    }

    @Override
    public final void setPath(String query) {
        onStart();
        // Both must be set before the task is built, because its constructor copies them.
        searching = true;
        this.query = query;
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setItemId(long itemId, boolean closeOpenMenu) {
        onStart();
        // The id is compared with each item's id in doInBackground to pick currentItem.
        task = new ListTask(this, itemId, null);
        task.execute(context);
    }

    @Override
    public final void onStart() {
        // Setting the flag does not stop the old task at once. It returns at its next cancelled
        // check and skips onConfig.
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    @Override
    public final void onRelease() {
        // Ends search mode, so the next setter reads the filter cache again instead of the search
        // list.
        searching = false;
        query = null;
    }
}
