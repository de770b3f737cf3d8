/*
 * Loads the custom user agents into a list with one root group, in the background. Each setter
 * cancels the running task through onStart and starts a new ListTask that reads every row of
 * DbBookAgent_table. A positive item id is the highlight target; otherwise setFolder's text is
 * matched exactly against the agent strings. In select mode the adapter's checked ids are carried
 * over. onPostExecute hands the listener a ListTaskConfig holding the groups, items, check state,
 * highlight and the agent in use.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookAgent;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.pref.PrefZtwo;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user agents the user added (DbBookAgent) as one root group. The agent in use is a
 * custom one when PrefZtwo.agentType is its id plus 100, and that row becomes the config parent.
 */
public class ListBookAgent extends com.mycompany.app.list.ListTask {

    /**************************************************************************************************/

    public Context context;
    /**
     * Gets onListChanged when a task is built, onListStart when a started task is cancelled, and
     * onConfig with the result; its adapter tells whether select mode is on.
     */
    public ListTaskListener listener;
    /**
     * The current load. A task clears it on finish or cancel only while it is still the current
     * one, so a newer task is never lost.
     */
    public ListTask task;

    /**************************************************************************************************/

    @Override
    public final void onStart() {
        // Cancelling only sets a flag. The running task stops at its next check, and its late
        // callbacks return early.
        if (task != null) {
            task.cancelled = true;
        }
        task = null;
    }

    /**************************************************************************************************/

    @Override
    public final void setOptions(boolean isEdit, boolean isSort, boolean isGroup) {
        // None of the flags is read; the list is reloaded with no highlight target.
        onStart();
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setPath(String path) {
        // The path is not read; this reloads the full list with no highlight target.
        onStart();
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setItemId(long itemId, boolean showClose) {
        // Only itemId is used, and it highlights a row only when it is above zero.
        onStart();
        task = new ListTask(this, itemId, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String text, boolean isFolder, boolean isForce) {
        // The text becomes the query, and only a row whose agent string equals it exactly is
        // highlighted.
        onStart();
        task = new ListTask(this, -1L, text);
        task.execute(context);
    }

    /**************************************************************************************************/

    public static class ListTask extends MyAsyncTask {

        /**
         * Held weakly so a pending task does not keep the agent alive; each callback returns early
         * once it is gone.
         */
        public final WeakReference<ListBookAgent> agentRef;

        /**
         * Set when doInBackground begins, so onCancelled knows whether to report onListStart.
         */
        public boolean started;
        public long targetId;
        public String query;
        /**
         * True in select mode; only then are itemChecked and the group check arrays built and
         * config.isEdit set.
         */
        public boolean useAdapterItems;

        /**
         * Each flag is cleared at its first match, so at most one row is highlighted.
         */
        public boolean highlightById;
        public boolean highlightByText;

        public ArrayList<MainItem.GroupItem> groups;
        public ArrayList<MainItem.ChildItem> items;
        /**
         * These three arrays stay null outside select mode.
         */
        public boolean[] groupChecked;
        public int[] groupCheckedCounts;
        public boolean[] itemChecked;
        public int checkedCount;
        public MainItem.ChildItem selectedItem;
        public ArrayList<Integer> highlightGroups;
        /**
         * Stays -1 when no row is highlighted.
         */
        public int highlightPosition = -1;

        /**************************************************************************************************/

        public ListTask(ListBookAgent agent, long targetId, String query) {
            agentRef = new WeakReference<>(agent);
            ListBookAgent listBookAgent = agentRef.get();
            if (listBookAgent == null) {
                return;
            }
            this.targetId = targetId;
            this.query = query;
            // The listener is told of the change as soon as the task is built, before it runs.
            ListTaskListener listener = listBookAgent.listener;
            if (listener != null) {
                listener.onListChanged();
            }
        }

        /**************************************************************************************************/

        @Override
        public final void doInBackground() {
            started = true;
            if (agentRef == null) {
                return;
            }
            ListBookAgent listBookAgent = agentRef.get();
            if (listBookAgent == null) {
                return;
            }
            final Context context = listBookAgent.context;
            if (cancelled) {
                return;
            }
            // An id match takes precedence over a text match.
            if (targetId > 0) {
                highlightById = true;
            } else if (!TextUtils.isEmpty(query)) {
                highlightByText = true;
            }
            // Stays null outside select mode, which makes targetCount 0 so no row is checked.
            List<Long> selectedIds = null;

            ListTaskListener listener = listBookAgent.listener;
            if (listener != null) {
                MainListAdapter adapter = listener.getAdapter();
                // In select mode the checked ids are read before the rebuild, so the check marks
                // survive the reload.
                if (adapter != null && adapter.selectMode) {
                    useAdapterItems = true;
                    selectedIds = adapter.getCheckedIds();
                }
            }

            items = new ArrayList<>();
            Cursor cursor = null;
            try {
                SQLiteDatabase db = DbBookAgent.getInstance(context).getWritableDatabase();
                cursor = DbUtil.query(db, "DbBookAgent_table", null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // Column indexes are read once, before the row loop.
                    final int idIdx = cursor.getColumnIndex("_id");
                    final int titleIdx = cursor.getColumnIndex("_title");
                    final int textIdx = cursor.getColumnIndex("_text");
                    do {
                        String text = cursor.getString(textIdx);
                        // A row without an agent string cannot be used and is left out.
                        if (TextUtils.isEmpty(text)) {
                            continue;
                        }
                        MainItem.ChildItem data = new MainItem.ChildItem();
                        data.id = cursor.getLong(idIdx);
                        data.path = text;
                        data.title = cursor.getString(titleIdx);
                        data.iconType = 11;
                        data.iconColor = -460552;
                        data.iconRes = R.drawable.outline_public_black_24;
                        if (highlightById && data.id == targetId) {
                            highlightById = false;
                            data.isHighlight = true;
                        } else if (highlightByText && query.equals(data.path)) {
                            highlightByText = false;
                            data.isHighlight = true;
                        }
                        items.add(data);
                    } while (!cancelled && cursor.moveToNext());
                }
            } catch (Exception ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            // A cancel during the read leaves a partial list; returning here builds no group, and
            // onPostExecute also stops on the flag.
            if (cancelled) {
                return;
            }

            int count = items.size();
            if (useAdapterItems) {
                itemChecked = new boolean[count];
            }
            // With selected ids [4, 9] and rows 2, 4, 9, 11, rows 4 and 9 are checked;
            // selectedCount then reaches 2, so row 11 skips the lookup.
            int targetCount = selectedIds != null ? selectedIds.size() : 0;
            int selectedCount = 0;
            int position = 0;
            for (MainItem.ChildItem item : items) {
                if (cancelled) {
                    return;
                }
                // Once every selected id has been found, the rest skip the contains() lookup.
                if (selectedCount < targetCount && selectedIds.contains(item.id)) {
                    selectedCount++;
                    item.isChecked = true;
                } else {
                    item.isChecked = false;
                }
                // Rows left out for an empty agent string take no position, so childPos and
                // listPos count only kept rows.
                item.groupPos = 0;
                item.childPos = position;
                item.listPos = position;
                // 사용자 에이전트는 id + 100 으로 저장됨
                if (PrefZtwo.agentType >= 100 && item.id == PrefZtwo.agentType - 100) {
                    selectedItem = item;
                }
                // Only select mode counts checks, so outside it the group's checkCount is 0.
                if (item.isChecked && itemChecked != null) {
                    itemChecked[position] = true;
                    checkedCount++;
                }
                // highlightGroups holds group 0 once, and highlightPosition keeps the first
                // highlighted row's position.
                if (item.isHighlight) {
                    if (highlightGroups == null) {
                        highlightGroups = new ArrayList<>();
                        highlightGroups.add(0);
                    }
                    if (highlightPosition == -1) {
                        highlightPosition = position;
                    }
                }
                position++;
            }

            // 그룹 (루트)
            groups = new ArrayList<>();
            MainItem.GroupItem group = new MainItem.GroupItem();
            group.groupPos = 0;
            group.childCount = count;
            group.checkCount = checkedCount;
            // An empty list gives 0 == 0, so the group counts as all checked.
            group.allChecked = group.checkCount == group.childCount;
            groups.add(group);
            if (useAdapterItems) {
                groupChecked = new boolean[]{group.allChecked};
                groupCheckedCounts = new int[]{group.checkCount};
            }
        }

        @Override
        public final void onCancelled() {
            if (agentRef == null) {
                return;
            }
            ListBookAgent listBookAgent = agentRef.get();
            if (listBookAgent == null) {
                return;
            }
            // A newer task may already have replaced this one, so the field is cleared only if it
            // still points here.
            if (listBookAgent.task == this) {
                listBookAgent.task = null;
            }
            // onListStart is reported only if doInBackground had begun.
            if (started && listBookAgent.listener != null) {
                listBookAgent.listener.onListStart();
            }
            // Drops the result lists whether or not the listener was told.
            clearResult();
        }

        @Override
        public final void onPostExecute() {
            if (agentRef == null) {
                return;
            }
            ListBookAgent listBookAgent = agentRef.get();
            if (listBookAgent == null) {
                return;
            }
            if (listBookAgent.task == this) {
                listBookAgent.task = null;
            }
            // A cancel that came after the background work ends here without a config.
            if (cancelled) {
                return;
            }
            ListTaskListener listener = listBookAgent.listener;
            if (listener != null) {
                // Groups go to items and child items to selected, group checks to checkedFlags and
                // positions, item checks to hiddenFlags, highlight group and position to children
                // and depth, and the agent in use to parent; sortOrder is -1.
                ListTaskConfig config = new ListTaskConfig();
                config.items = groups;
                config.selected = items;
                config.checkedFlags = groupChecked;
                config.positions = groupCheckedCounts;
                config.hiddenFlags = itemChecked;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = highlightGroups;
                config.depth = highlightPosition;
                config.parent = selectedItem;
                config.isEdit = useAdapterItems;
                listener.onConfig(config);
            }
            // The listener now holds the lists, so the task drops its own references.
            clearResult();
        }

        public final void clearResult() {
            // targetId and the flags are left as they are; only the query and the built lists are
            // dropped.
            query = null;
            selectedItem = null;
            groups = null;
            items = null;
            groupChecked = null;
            groupCheckedCounts = null;
            itemChecked = null;
            highlightGroups = null;
        }
    }
}
