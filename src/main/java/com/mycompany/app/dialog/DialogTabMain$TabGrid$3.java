/*
 * Loads a grid's tabs in the background and flattens them into display rows for WebTabAdapter. The
 * list comes from the dialog or from DbBookTab. Each tab is copied into a new item, consecutive
 * tabs sharing a nonzero groupId are collected into one group row, and an anchor tab is picked by
 * index. The rows and the anchorId, anchorGroup and anchorIndex fields are left on the grid, and
 * $3$1 is posted to apply them.
 */
package com.mycompany.app.dialog;

import android.content.Context;
import android.os.Handler;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.web.WebTabAdapter;

import java.util.ArrayList;
import java.util.List;

class DialogTabMain$TabGrid$3 implements Runnable {
    public final DialogTabMain.TabGrid grid;
    public final boolean forceLoad;

    public DialogTabMain$TabGrid$3(DialogTabMain.TabGrid grid, boolean forceLoad) {
        this.grid = grid;
        this.forceLoad = forceLoad;
    }

    @Override
    public final void run() {
        DialogTabMain.TabGrid grid = this.grid;
        boolean secret = grid.secret;
        DialogTabMain main = grid.owner;
        Context context = main.context;
        if (context == null) {
            return;
        }
        // The grid matching secretSync reuses main.tabList unless forceLoad is set. Otherwise
        // the tabs are read from DbBookTab.
        if (PrefSync.secretMode == secret && !forceLoad) {
            grid.tabs = main.tabList;
        } else {
            grid.tabs = DbBookTab.getTabList(context, secret);
        }
        // The context is checked again after the database read; if it is gone, the load stops
        // without posting anything.
        if (main.context == null) {
            return;
        }
        grid.anchorId = 0L;
        grid.anchorGroup = 0;
        grid.anchorIndex = 0;
        List tabs = grid.tabs;
        ArrayList<WebTabAdapter.WebTabItem> rows;
        if (tabs != null && !tabs.isEmpty()) {
            // anchorGroup holds a tab index: the adapter's current tabIndex when an adapter
            // exists, else the saved index for the secret or normal list.
            WebTabAdapter adapter = grid.adapter;
            if (adapter != null) {
                grid.anchorGroup = adapter.tabIndex;
            } else if (secret) {
                grid.anchorGroup = PrefSync.mSecretIndex;
            } else {
                grid.anchorGroup = PrefSync.mNormalIndex;
            }
            rows = new ArrayList<>();
            // Row 0 is a header item with viewType 1, so tab rows are numbered from 1.
            WebTabAdapter.WebTabItem topItem = new WebTabAdapter.WebTabItem();
            topItem.viewType = 1;
            rows.add(topItem);
            long lastId = 0L;
            long prevGroupId = 0L;
            int lastGroup = 0;
            int lastIndex = 0;
            int index = 0;
            int row = 1;
            List<WebTabAdapter.WebTabItem> group = null;
            for (WebTabAdapter.WebTabItem item : (List<WebTabAdapter.WebTabItem>) tabs) {
                // Null entries are skipped without consuming an index, so position counts only
                // real tabs.
                if (item == null) {
                    continue;
                }
                WebTabAdapter.WebTabItem childItem = new WebTabAdapter.WebTabItem();
                childItem.tabId = item.tabId;
                childItem.title = item.title;
                long groupId = item.groupId;
                childItem.groupId = groupId;
                childItem.groupName = item.groupName;
                childItem.groupColor = item.groupColor;
                childItem.position = index;
                childItem.tabKey = item.tabKey;
                childItem.parentId = item.parentId;
                childItem.desktop = item.desktop;
                childItem.url = item.url;
                // Close the pending group once the group id changes
                if (group != null && (groupId == 0L || groupId != prevGroupId)) {
                    WebTabAdapter.WebTabItem tempItem;
                    // A run of one becomes a plain row, with its groupId, groupName and
                    // groupColor cleared.
                    if (group.size() == 1) {
                        tempItem = group.get(0);
                        tempItem.groupId = 0L;
                        tempItem.groupName = null;
                        tempItem.groupColor = 0;
                        tempItem.groupList = null;
                    } else {
                        tempItem = new WebTabAdapter.WebTabItem();
                        tempItem.groupList = group;
                    }
                    // A closed group takes the current row number, e.g. tabs A (group 5), B (group
                    // 5), C (no group) give row 1 to the A+B group and row 2 to C.
                    tempItem.viewPos = row;
                    rows.add(tempItem);
                    row++;
                    group = null;
                }

                int anchorGroup = grid.anchorGroup;
                int childIndex = childItem.position;
                // The tab whose index equals anchorGroup becomes the anchor, with anchorIndex set
                // to the row it falls in; for a grouped tab that is the row its group will take.
                // Every other tab becomes the latest fallback candidate.
                if (anchorGroup == childIndex) {
                    grid.anchorId = childItem.tabId;
                    grid.anchorIndex = row;
                } else {
                    lastId = childItem.tabId;
                    lastIndex = row;
                    lastGroup = childIndex;
                }

                if (childItem.groupId != 0L) {
                    if (group == null) {
                        group = new ArrayList<>();
                    }
                    group.add(childItem);
                } else {
                    childItem.viewPos = row;
                    rows.add(childItem);
                    row++;
                }
                prevGroupId = childItem.groupId;
                index++;
            }
            // If no tab was anchored, or the anchored tab has id 0, the last other tab seen
            // becomes the anchor.
            if (grid.anchorId == 0L) {
                grid.anchorId = lastId;
                grid.anchorGroup = lastGroup;
                grid.anchorIndex = lastIndex;
            }
            // A group still open after the loop is closed the same way; row is not advanced
            // because no row follows.
            if (group != null) {
                WebTabAdapter.WebTabItem tempItem;
                if (group.size() == 1) {
                    tempItem = group.get(0);
                    tempItem.groupId = 0L;
                    tempItem.groupName = null;
                    tempItem.groupColor = 0;
                    tempItem.groupList = null;
                } else {
                    tempItem = new WebTabAdapter.WebTabItem();
                    tempItem.groupList = group;
                }
                tempItem.viewPos = row;
                rows.add(tempItem);
            }
        } else {
            // An empty or missing tab list leaves rows null and all three anchor fields at zero.
            rows = null;
        }
        grid.rows = rows;

        Handler handler = main.handler;
        if (handler != null) {
            handler.post(new DialogTabMain$TabGrid$3$1(this));
        }
    }
}
