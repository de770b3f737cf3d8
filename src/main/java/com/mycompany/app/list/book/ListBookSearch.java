/*
 * Lists saved search entries in one root group and keeps the stored search-engine preference in
 * step with them. Each public setter cancels the previous ListTask through onStart, then starts a
 * new one that may carry an id or text to highlight. The task reads every row of the search table
 * and marks checked and highlighted rows. It mirrors the rows into WebSearch and rewrites the
 * stored search settings when an index of 10 or more no longer matches a row. Results reach the
 * listener in one ListTaskConfig from onPostExecute, after which the task drops every result list.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookSearch;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebSearch;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ListBookSearch extends com.mycompany.app.list.ListTask {

    /**************************************************************************************************/

    public Context context;
    public ListTaskListener listener;
    /**
     * The running loader, or null; onStart and the task's own callbacks clear it so that only the
     * newest task is referenced.
     */
    public ListTask task;

    /**************************************************************************************************/

    @Override
    public final void onStart() {
        // Setting the flag instead of stopping the task lets a running doInBackground notice it at
        // its next check and return early; onPostExecute then skips the listener.
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    /**************************************************************************************************/

    @Override
    public final void setOptions(boolean isEdit, boolean isSort, boolean isGroup) {
        // The arguments are not read; like setPath, this only restarts the load with no id or text
        // to highlight.
        onStart();
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setPath(String path) {
        onStart();
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setItemId(long itemId, boolean showClose) {
        onStart();
        // itemId becomes the target whose row is flagged as highlighted once loaded.
        task = new ListTask(this, itemId, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String nameOrUrl, boolean isFolder, boolean isForce) {
        onStart();
        // nameOrUrl is matched case-insensitively against each row's text to pick the row to
        // highlight, since no id target is set here.
        task = new ListTask(this, -1L, nameOrUrl);
        task.execute(context);
    }

    /**************************************************************************************************/

    public static class ListTask extends MyAsyncTask {

        /**
         * Weak so a pending task does not keep the list object alive; every callback returns
         * quietly once it has been collected.
         */
        public final WeakReference<ListBookSearch> searchRef;

        /**
         * Set at the start of doInBackground; onCancelled calls onListStart only when the
         * background work had begun.
         */
        public boolean started;
        public long targetId;
        public String query;
        /**
         * True when the adapter was in select mode, which makes the task build per-item check
         * flags and report edit mode.
         */
        public boolean useAdapterItems;

        /**
         * Each flag stays set only until its first match, so at most one row is highlighted per
         * task.
         */
        public boolean highlightById;
        public boolean highlightByText;

        public ArrayList<MainItem.GroupItem> groups;
        public ArrayList<MainItem.ChildItem> items;
        public ArrayList<Long> itemIds;
        public boolean[] groupOpen;
        public int[] groupItemCounts;
        public boolean[] itemChecked;
        public int checkedCount;
        public MainItem.ChildItem selectedItem;
        public ArrayList<Integer> selectedPositions;
        /**
         * Both stay -1 when no row is highlighted; otherwise the group index becomes 0 and the
         * item index becomes the first highlighted listPos.
         */
        public int highlightGroupIndex = -1;
        public int highlightItemIndex = -1;

        /**************************************************************************************************/

        public ListTask(ListBookSearch search, long targetId, String query) {
            searchRef = new WeakReference<>(search);
            ListBookSearch listBookSearch = searchRef.get();
            if (listBookSearch == null) {
                return;
            }
            this.targetId = targetId;
            this.query = query;
            ListTaskListener listener = listBookSearch.listener;
            if (listener != null) {
                // Fired in the constructor, before execute, so the listener learns the list is
                // about to change as soon as a task replaces the old one.
                listener.onListChanged();
            }
        }

        /**************************************************************************************************/

        @Override
        public final void doInBackground() {
            started = true;
            if (searchRef == null) {
                return;
            }
            ListBookSearch listBookSearch = searchRef.get();
            if (listBookSearch == null) {
                return;
            }
            final Context context = listBookSearch.context;
            if (cancelled) {
                return;
            }
            // An id match takes precedence. Text matching only runs when targetId is -1.
            if (targetId != -1L) {
                highlightById = true;
            } else if (!TextUtils.isEmpty(query)) {
                highlightByText = true;
            }
            List<Long> selectedIds = null;

            ListTaskListener listener = listBookSearch.listener;
            if (listener != null) {
                MainListAdapter adapter = listener.getAdapter();
                // Check state is carried over only while the adapter is in select mode; otherwise
                // selectedIds stays null and every item ends unchecked.
                if (adapter != null && adapter.selectMode) {
                    useAdapterItems = true;
                    selectedIds = adapter.getCheckedIds();
                }
            }

            items = new ArrayList<>();
            if (cancelled) {
                return;
            }
            Cursor cursor = null;
            try {
                SQLiteDatabase db = DbBookSearch.getInstance(context).getWritableDatabase();
                cursor = DbUtil.query(db, "DbBookSearch_table", null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    final int idIdx = cursor.getColumnIndex("_id");
                    final int titleIdx = cursor.getColumnIndex("_title");
                    final int urlIdx = cursor.getColumnIndex("_text");
                    final int colorIdx = cursor.getColumnIndex("_color");
                    do {
                        String url = cursor.getString(urlIdx);
                        if (TextUtils.isEmpty(url)) {
                            // In a do-while, continue jumps to the loop condition, so the cursor
                            // still advances past the skipped row.
                            continue;
                        }
                        MainItem.ChildItem data = new MainItem.ChildItem();
                        data.id = cursor.getLong(idIdx);
                        data.path = url;
                        data.originPath = url;
                        data.title = cursor.getString(titleIdx);
                        data.iconType = 11;
                        data.color = cursor.getInt(colorIdx);
                        data.iconRes = R.drawable.outline_search_white_24;
                        // The matching flag is cleared here, so only the first row equal to the
                        // target id or the query text gets highlighted.
                        if (highlightById && data.id == targetId) {
                            highlightById = false;
                            data.isHighlight = true;
                        } else if (highlightByText && query.equalsIgnoreCase(data.path)) {
                            highlightByText = false;
                            data.isHighlight = true;
                        }
                        items.add(data);
                    } while (!cancelled && cursor.moveToNext());
                }
            } catch (Exception ignored) {
            } finally {
                // Reached after success or a swallowed error; in the error case items holds
                // whatever rows were read before the failure.
                if (cursor != null) {
                    cursor.close();
                }
            }
            if (cancelled) {
                return;
            }

            groups = new ArrayList<>();
            itemIds = new ArrayList<>();

            // 검색 리스트
            int newId = 4;
            // If no row matches the stored search index, these stay at index 4, no text and color
            // 0, and the preference block below falls back to them.
            String newKeyword = null;
            int newColor = 0;
            List<WebSearch.WebSchItem> newData = null;
            if (!items.isEmpty()) {
                int count;
                if (useAdapterItems) {
                    // In select mode there is one check flag per loaded row; otherwise count is 0
                    // and itemChecked stays null, so no flags are written.
                    count = items.size();
                    itemChecked = new boolean[count];
                } else {
                    count = 0;
                }
                int targetCount = 0;
                int selectedCount = 0;
                if (selectedIds != null) {
                    targetCount = selectedIds.size();
                }
                int groupItemCount = 0;
                int itemCheckedCount = 0;
                newData = new ArrayList<>();
                for (MainItem.ChildItem item : items) {
                    if (cancelled) {
                        return;
                    }
                    if (item == null) {
                        continue;
                    }
                    // Once every selected id has been found, the contains lookup is skipped and
                    // the remaining items are simply unchecked.
                    if (selectedCount < targetCount) {
                        if (selectedIds.contains(item.id)) {
                            selectedCount += 1;
                            item.isChecked = true;
                        } else {
                            item.isChecked = false;
                        }
                    } else {
                        item.isChecked = false;
                    }
                    itemIds.add(item.id);
                    item.groupPos = 0;
                    item.childPos = groupItemCount;
                    // All rows share group 0, and childPos equals listPos because both counters
                    // grow together for each non-null item.
                    item.listPos = itemCheckedCount;

                    // 검색 항목은 id + 100 으로 저장됨
                    if (item.id == PrefZtwo.searchIndex - 100) {
                        // For example, a stored index of 107 selects the item with id 7.
                        selectedItem = item;
                    }
                    if (item.isChecked && itemChecked != null) {
                        if (itemCheckedCount < count) {
                            itemChecked[itemCheckedCount] = true;
                            checkedCount += 1;
                        }
                    }

                    if (item.isHighlight) {
                        // Only the first highlighted item records group 0 in selectedPositions and
                        // its own listPos.
                        if (highlightGroupIndex != 0) {
                            highlightGroupIndex = 0;
                            if (selectedPositions == null) {
                                selectedPositions = new ArrayList<>();
                            }
                            if (!selectedPositions.contains(item.groupPos)) {
                                selectedPositions.add(item.groupPos);
                            }
                        }
                        if (highlightItemIndex == -1) {
                            highlightItemIndex = item.listPos;
                        }
                    }
                    groupItemCount += 1;
                    itemCheckedCount += 1;

                    item.cacheIcon = null;
                    item.cacheImage = null;
                    item.cacheView = null;
                    item.cacheTag = null;

                    WebSearch.WebSchItem child = new WebSearch.WebSchItem();
                    child.id = item.id;
                    child.title = item.title;
                    child.text = item.path;
                    child.color = item.color;
                    newData.add(child);

                    int searchIndex = PrefZtwo.searchIndex;
                    // Example: with searchIndex 107, the item with id 7 supplies the keyword, the
                    // color and newId 107 that the preference check below compares against.
                    if (searchIndex == child.id + 100L) {
                        newKeyword = child.text;
                        newColor = child.color;
                        newId = searchIndex;
                    }
                }
            }

            // 그룹 (루트)
            MainItem.GroupItem group = new MainItem.GroupItem();
            group.groupId = 0;
            group.childCount = items.size();
            group.checkCount = checkedCount;
            // With no items and no checks this compares 0 with 0, so an empty list reports
            // allChecked as true.
            group.allChecked = (group.checkCount == group.childCount);
            groups.add(group);

            if (useAdapterItems && !groups.isEmpty()) {
                int size = groups.size();
                // One slot per group; with the single root group each array has length 1, holding
                // its allChecked and checkCount.
                groupOpen = new boolean[size];
                groupItemCounts = new int[size];
                for (MainItem.GroupItem groupItem : groups) {
                    if (cancelled) {
                        return;
                    }
                    int index = groupItem.groupPos;
                    groupOpen[index] = groupItem.allChecked;
                    groupItemCounts[index] = groupItem.checkCount;
                }
            }

            // 검색 엔진 설정 갱신
            int searchIndex = PrefZtwo.searchIndex;
            // Indexes below 10 are left alone. From 10 up, a changed keyword, color or index
            // rewrites and saves the preference; a missing row also counts, because it left newId
            // at 4. For example, 107 with id 7 deleted becomes index 4, null text and color 0.
            if (searchIndex >= 10 && (searchIndex != newId || PrefZtwo.searchColor != newColor
                    || !MainUtil.isSameText(PrefZtwo.searchText, newKeyword))) {
                PrefZtwo.searchIndex = newId;
                PrefZtwo.searchText = newKeyword;
                PrefZtwo.searchColor = newColor;
                PrefZtwo.save(context);
            }
            // Replaced even when the list is empty, in which case newData is still null; a
            // cancelled task returns earlier and leaves both WebSearch and the preference
            // untouched.
            WebSearch.getInstance().items = newData;
        }

        @Override
        public final void onCancelled() {
            if (searchRef == null) {
                return;
            }
            ListBookSearch listBookSearch = searchRef.get();
            if (listBookSearch == null) {
                return;
            }
            // Clears the owner's reference only when it still points here, so a newer task started
            // meanwhile stays registered.
            if (listBookSearch.task == this) {
                listBookSearch.task = null;
            }
            if (started) {
                ListTaskListener listener = listBookSearch.listener;
                if (listener != null) {
                    listener.onListStart();
                }
            }
            query = null;
            selectedItem = null;
            groups = null;
            items = null;
            itemIds = null;
            groupOpen = null;
            groupItemCounts = null;
            itemChecked = null;
            selectedPositions = null;
        }

        @Override
        public final void onPostExecute() {
            if (searchRef == null) {
                return;
            }
            ListBookSearch listBookSearch = searchRef.get();
            if (listBookSearch == null) {
                return;
            }
            if (listBookSearch.task == this) {
                listBookSearch.task = null;
            }
            // The owner's reference is cleared first, so a task that finishes after being
            // cancelled does not stay registered.
            if (cancelled) {
                return;
            }
            ListTaskListener listener = listBookSearch.listener;
            if (listener != null) {
                // All results travel in one ListTaskConfig: groups, loaded items, group and item
                // check arrays, the checked count, highlight positions, the selected search item
                // and whether select mode was on. sortOrder is fixed at -1.
                ListTaskConfig config = new ListTaskConfig();
                config.items = groups;
                config.selected = items;
                config.checkedFlags = groupOpen;
                config.positions = groupItemCounts;
                config.hiddenFlags = itemChecked;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = selectedPositions;
                config.depth = highlightItemIndex;
                config.parent = selectedItem;
                config.isEdit = useAdapterItems;
                listener.onConfig(config);
            }
            // Released after the listener has been handed the lists, so the task itself holds
            // nothing once it ends.
            query = null;
            selectedItem = null;
            groups = null;
            items = null;
            itemIds = null;
            groupOpen = null;
            groupItemCounts = null;
            itemChecked = null;
            selectedPositions = null;
        }
    }
}
