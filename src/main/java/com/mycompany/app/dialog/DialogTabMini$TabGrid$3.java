/*
 * Builds the grid's data: loads the tab list from DbBookTab or reuses the dialog's tabList, then
 * turns it into a view list. In that list, a run of consecutive tabs with the same nonzero group
 * id becomes one group item. It also picks the current tab's id, source index and view position.
 * The results are staged on dbList, viewList, curId, curIndex and curPos, which
 * DialogTabMini$TabGrid$3$1 reads after this posts it to the handler.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.pref.PrefZone;
import com.mycompany.app.web.WebTabAdapter;

import java.util.ArrayList;
import java.util.List;

class DialogTabMini$TabGrid$3 implements Runnable {
    public final DialogTabMini.TabGrid tabGrid;
    public final boolean reload;

    public DialogTabMini$TabGrid$3(DialogTabMini.TabGrid tabGrid, boolean reload) {
        this.tabGrid = tabGrid;
        this.reload = reload;
    }

    @Override
    public final void run() {
        boolean isSync = this.tabGrid.isSync;
        DialogTabMini tabMini = this.tabGrid.dialog;
        if (tabMini.context != null) {
            // The database is read when reload is set or when this grid's isSync differs from
            // secretMode; otherwise the dialog's tabList is reused.
            if (PrefSync.secretMode != isSync || this.reload) {
                this.tabGrid.dbList = DbBookTab.getTabList(tabMini.context, isSync);
            } else {
                this.tabGrid.dbList = tabMini.tabList;
            }
            // Context is checked again after the load; if it became null, the method returns
            // without posting the next step.
            if (tabMini.context == null) {
                return;
            }
            this.tabGrid.curId = 0;
            this.tabGrid.curIndex = 0;
            this.tabGrid.curPos = 0;
            List<WebTabAdapter.WebTabItem> dbList = this.tabGrid.dbList;
            ArrayList<WebTabAdapter.WebTabItem> list;
            // A null or empty source leaves viewList null and the three cur* values at 0.
            if (dbList == null || dbList.isEmpty()) {
                list = null;
            } else {
                // The wanted source index comes from an existing adapter, else from the saved
                // secret or normal index.
                if (this.tabGrid.adapter != null) {
                    this.tabGrid.curIndex = this.tabGrid.adapter.tabIndex;
                } else if (isSync) {
                    this.tabGrid.curIndex = PrefSync.mSecretIndex;
                } else {
                    this.tabGrid.curIndex = PrefSync.mNormalIndex;
                }
                list = new ArrayList<>();
                int type = 0;
                int order = 0;
                // With a header, a header item (viewType 1) takes view position 0 and real items
                // start at 1.
                if (PrefZone.headerType != 0) {
                    order = 1;
                    WebTabAdapter.WebTabItem first = new WebTabAdapter.WebTabItem();
                    first.viewType = 1;
                    list.add(first);
                }
                // groupFirst, firstId and groupId hold the source index, id and view position of
                // the latest tab that does not match curIndex; they are used when no tab matches.
                int groupFirst = 0;
                long firstId = 0;
                long firstGroup = 0;
                int groupId = 0;
                // Consecutive tabs sharing a group id are collected into one group item
                List<WebTabAdapter.WebTabItem> groupList = null;
                for (WebTabAdapter.WebTabItem item : dbList) {
                    if (item != null) {
                        WebTabAdapter.WebTabItem viewItem = new WebTabAdapter.WebTabItem();
                        viewItem.tabId = item.tabId;
                        viewItem.url = item.url;
                        viewItem.groupId = item.groupId;
                        viewItem.groupName = item.groupName;
                        viewItem.groupColor = item.groupColor;
                        // position counts non-null source items; viewPos, set later, is the item's
                        // index in the view list.
                        viewItem.position = type;
                        viewItem.title = item.title;
                        viewItem.tabKey = item.tabKey;
                        viewItem.parentId = item.parentId;
                        viewItem.desktop = item.desktop;
                        // The open group closes when this tab's group id is 0 or differs from the
                        // previous tab's. For group ids 5, 5, 0 with no header, the first two
                        // become one group item at viewPos 0 and the third tab gets viewPos 1. A
                        // group of one, such as ids 5, 0, is flattened back into a plain tab with
                        // its group fields cleared.
                        if (!(groupList == null || viewItem.groupId != 0 && viewItem.groupId == firstGroup)) {
                            WebTabAdapter.WebTabItem groupItem;
                            if (groupList.size() == 1) {
                                groupItem = groupList.get(0);
                                groupItem.groupId = 0;
                                groupItem.groupName = null;
                                groupItem.groupColor = 0;
                                groupItem.groupList = null;
                            } else {
                                groupItem = new WebTabAdapter.WebTabItem();
                                groupItem.groupList = groupList;
                            }
                            groupItem.viewPos = order;
                            list.add(groupItem);
                            order++;
                            groupList = null;
                        }
                        // order is not advanced for group members, so a current tab inside a group
                        // gets the view position of its group item.
                        if (this.tabGrid.curIndex == viewItem.position) {
                            this.tabGrid.curId = viewItem.tabId;
                            this.tabGrid.curPos = order;
                        } else {
                            // Overwritten by each tab that does not match, so these end on the
                            // last such tab.
                            firstId = viewItem.tabId;
                            groupId = order;
                            groupFirst = viewItem.position;
                        }
                        if (viewItem.groupId != 0) {
                            if (groupList == null) {
                                groupList = new ArrayList<>();
                            }
                            groupList.add(viewItem);
                        } else {
                            viewItem.viewPos = order;
                            list.add(viewItem);
                            order++;
                        }
                        firstGroup = viewItem.groupId;
                        type++;
                    }
                }
                // When no tab matched curIndex, the last non-matching tab becomes current.
                if (this.tabGrid.curId == 0) {
                    this.tabGrid.curId = firstId;
                    this.tabGrid.curIndex = groupFirst;
                    this.tabGrid.curPos = groupId;
                }
                // A group still open after the loop is closed the same way, without advancing
                // order, since nothing follows it.
                if (groupList != null) {
                    WebTabAdapter.WebTabItem groupItem;
                    if (groupList.size() == 1) {
                        groupItem = groupList.get(0);
                        groupItem.groupId = 0;
                        groupItem.groupName = null;
                        groupItem.groupColor = 0;
                        groupItem.groupList = null;
                    } else {
                        groupItem = new WebTabAdapter.WebTabItem();
                        groupItem.groupList = groupList;
                    }
                    groupItem.viewPos = order;
                    list.add(groupItem);
                }
            }
            this.tabGrid.viewList = list;
            if (tabMini.handler != null) {
                tabMini.handler.post(new DialogTabMini$TabGrid$3$1(this));
            }
        }
    }
}
