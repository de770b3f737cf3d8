package com.mycompany.app.web;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.book.DbBookTab;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of open tabs, and the adapter of the tab rows of the tab list dialogs: a row per tab or
 * per group of tabs (viewList), over the tabs as DbBookTab holds them (tabList). A tap on a row and
 * its close button go to the listener.
 */
public class WebTabAdapter extends RecyclerView.Adapter<WebTabAdapter.WebTabHolder> {

    /**
     * What the rows of a tab list dialog report.
     */
    public interface WebTabListener {
        void lockPagerInput();

        void showTabMenu(View view, int position);

        void onTabItemClick(WebTabHolder holder, int position);

        void onTabDismissed(int position);

        void onTabDrag(WebTabHolder holder, int position);
    }

    /**
     * One open tab, as stored in DbBookTab: its id, the id of the tab before it, its key, the page
     * it shows and its title, and whether it shows the desktop version of pages.
     */
    public static class WebTabItem {
        public long tabId;
        public long parentId;
        public String tabKey;
        public String url;
        public String title;
        public boolean desktop;
        public int position;
        public WebNestFrame frame;
        public long groupId;
        // Set while the tab was opened from an intent and is not shown yet
        public boolean isNew;
        // The group of the tab: its name and colour
        public String groupName;
        public int groupColor;
        // The tab mode a tab list's new tab takes (PrefWeb.tabMode)
        public int tabMode;
        // A row of a tab list: the tabs of a group row (null for a tab row), the row it takes,
        // its type (0 a tab or group, 1 the header) and whether it is checked in edit mode
        public List groupList;
        public int viewPos;
        public int viewType;
        public boolean checked;
        // The row is to be closed by deleteTabs
        public boolean deleted;
    }

    public static class WebTabHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public MyButtonImage closeButton;
        // The row type it shows (0 a tab or group, 1 the top row); a dragged row drops only on
        // rows of type 0 (TabDragHelper)
        public int viewType;

        public WebTabHolder(View itemView) {
            super(itemView);
        }
    }

    public final Context context;
    public final boolean secret;
    public final LinearLayoutManager layoutManager;
    // The list that shows the rows, while it shows the tabs of the browser's mode
    public MyRecyclerView listView;
    // The frame of the browser's current tab, while the rows are those of the browser's mode
    public WebNestFrame webFrame;
    public WebTabListener listener;
    // The tabs, the rows, and the current tab: its id, its index among the tabs and its row
    public ArrayList<WebTabItem> tabList;
    public ArrayList<WebTabItem> viewList;
    public long curId;
    public int tabIndex;
    public int curPos;
    // The tabs of the row removed last, kept until the delete is final, and where they were
    public List<WebTabItem> removedList;
    public WebTabItem removedItem;
    public int removedIndex;
    public int removedPos;
    // Rows are checked instead of opened
    public boolean isEditMode;
    // The scroll of the list kept for the next opening
    public int scrollY;
    // The layout of the rows (setLayout)
    public int listHeight;
    public int columnCount;
    public int rowCount;
    public boolean gridMode;
    // The group whose tabs the sub view of a group row shows (0 none)
    public long mGroupId;

    public WebTabAdapter(Context context, MyRecyclerView listView, boolean editMode, List<WebTabItem> dbList,
                         ArrayList<WebTabItem> viewList, long curId, int curIndex, int curPos, int columnCount,
                         int rowCount, boolean secret, LinearLayoutManager layoutManager) {
        this.context = context;
        this.isEditMode = editMode;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.secret = secret;
        this.layoutManager = layoutManager;
        setList(dbList, viewList, curId, curIndex, curPos);
    }

    /**
     * Drops the views, the listener and the lists once the list that shows the rows is closed.
     */
    public final void release() {
        listView = null;
        webFrame = null;
        listener = null;
        tabList = null;
        viewList = null;
        removedList = null;
        removedItem = null;
    }

    /**
     * Shows new lists of tabs and rows, with the current tab at curIndex (row curPos).
     */
    public final void setList(List<WebTabItem> dbList, ArrayList<WebTabItem> viewList, long curId, int curIndex,
                              int curPos) {
        this.tabList = dbList == null || dbList instanceof ArrayList ? (ArrayList<WebTabItem>) dbList
                : new ArrayList<>(dbList);
        this.viewList = viewList;
        this.curId = curId;
        this.tabIndex = curIndex;
        this.curPos = curPos;
        notifyDataSetChanged();
    }

    /**
     * The rows fill a list of height in columns; rows is how many the list shows at once.
     */
    public final void setLayout(int height, int columns, int rows, boolean grid) {
        listHeight = height;
        columnCount = columns;
        rowCount = rows;
        gridMode = grid;
    }

    /**
     * The height of a row of the list type (0 thumbnails, else a line).
     */
    public final int getItemHeight(int type) {
        return type == 0 ? MainApp.buttonHeight * 3 : MainApp.buttonHeight;
    }

    public final WebTabItem getItem(int position) {
        if (viewList == null || position < 0 || position >= viewList.size()) {
            return null;
        }
        return viewList.get(position);
    }

    /**
     * The number of tabs, those of groups counted one by one.
     */
    public final int getTabCount() {
        return tabList != null ? tabList.size() : 0;
    }

    public final int getCheckedCount() {
        int count = 0;
        if (viewList != null) {
            for (WebTabItem item : viewList) {
                if (item.viewType == 0 && item.checked) {
                    count += item.groupList != null ? item.groupList.size() : 1;
                }
            }
        }
        return count;
    }

    public final boolean isAllChecked() {
        int count = getTabCount();
        return count > 0 && getCheckedCount() == count;
    }

    /**
     * Checks every row, or none; notify redraws them.
     */
    public final void setAllChecked(boolean checked, boolean notify) {
        if (viewList == null) {
            return;
        }
        for (WebTabItem item : viewList) {
            if (item.viewType == 0) {
                item.checked = checked;
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * The row of the current tab.
     */
    public final WebTabItem getSelectedItem() {
        return getItem(curPos);
    }

    /**
     * Turns edit mode on or off; rows are unchecked, and on entering it the row at position (if
     * any) is checked.
     */
    public final void setEditMode(int position, boolean edit) {
        isEditMode = edit;
        setAllChecked(false, false);
        if (edit) {
            WebTabItem item = getItem(position);
            if (item != null && item.viewType == 0) {
                item.checked = true;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Checks the row at position, or unchecks it.
     */
    public final void toggleSelect(int position) {
        WebTabItem item = getItem(position);
        if (item == null || item.viewType != 0) {
            return;
        }
        item.checked = !item.checked;
        notifyItemChanged(position);
    }

    /**
     * Takes the row at position out of the list, and its tabs (the tab or the tabs of the group) out
     * of the tabs; the current tab stays current, or the tab after a removed current one becomes
     * current. The tabs are kept in removedList for applyRemove and the undo. Returns whether a row
     * was removed.
     */
    public final boolean removeItem(int position, boolean undo) {
        WebTabItem item = getItem(position);
        if (item == null || item.viewType != 0 || tabList == null) {
            return false;
        }
        List<WebTabItem> removed = new ArrayList<>();
        if (item.groupList != null) {
            for (Object obj : item.groupList) {
                removed.add((WebTabItem) obj);
            }
        } else {
            removed.add(item);
        }
        int first = -1;
        for (WebTabItem tab : removed) {
            for (int i = 0; i < tabList.size(); i++) {
                if (tabList.get(i).tabId == tab.tabId) {
                    if (first == -1 || i < first) {
                        first = i;
                    }
                    tabList.remove(i);
                    break;
                }
            }
        }
        if (first == -1) {
            return false;
        }
        int count = removed.size();
        viewList.remove(position);
        for (WebTabItem row : viewList) {
            if (row.viewType != 0) {
                continue;
            }
            if (row.viewPos > position) {
                row.viewPos--;
            }
            if (row.groupList != null) {
                for (Object obj : row.groupList) {
                    WebTabItem tab = (WebTabItem) obj;
                    if (tab.position > first) {
                        tab.position -= count;
                    }
                }
            } else if (row.position > first) {
                row.position -= count;
            }
        }
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).position = i;
        }
        if (tabIndex >= first + count) {
            tabIndex -= count;
        } else if (tabIndex >= first) {
            tabIndex = Math.max(0, Math.min(first, tabList.size() - 1));
        }
        if (curPos > position) {
            curPos--;
        } else if (curPos == position) {
            curPos = Math.max(0, Math.min(position, viewList.size() - 1));
        }
        WebTabItem current = tabIndex < tabList.size() ? tabList.get(tabIndex) : null;
        curId = current != null ? current.tabId : 0;
        removedList = removed;
        removedItem = item;
        removedIndex = first;
        removedPos = position;
        notifyItemRemoved(position);
        return true;
    }

    /**
     * Stores the tabs left in DbBookTab (save); without undo the removed tabs leave it now.
     * Runs off the main thread.
     */
    public final void applyRemove(boolean undo, boolean save) {
        if (save) {
            DbBookTab.updateTabList(context, tabList);
        }
        if (!undo) {
            DbBookTab.deleteTabList(context, removedList);
            removedList = null;
            removedItem = null;
        }
    }

    /**
     * The first checked row.
     */
    public final WebTabItem getCheckedItem() {
        if (viewList != null) {
            for (WebTabItem item : viewList) {
                if (item.viewType == 0 && item.checked) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Takes the checked rows (every row with all) and their tabs out of the lists and out of
     * DbBookTab; the current tab stays current, or the first tab left becomes current. Runs off
     * the main thread: the new lists replace the old ones at the end. Returns whether tabs were
     * removed.
     */
    public final boolean deleteChecked(boolean all) {
        ArrayList<WebTabItem> tabs = tabList;
        ArrayList<WebTabItem> rows = viewList;
        if (tabs == null || rows == null) {
            return false;
        }
        List<WebTabItem> removed = new ArrayList<>();
        ArrayList<WebTabItem> rowsLeft = new ArrayList<>();
        for (WebTabItem row : rows) {
            if (row.viewType == 0 && (all || row.checked)) {
                if (row.groupList != null) {
                    for (Object obj : row.groupList) {
                        removed.add((WebTabItem) obj);
                    }
                } else {
                    removed.add(row);
                }
            } else {
                rowsLeft.add(row);
            }
        }
        if (removed.isEmpty()) {
            return false;
        }
        // The rows hold copies of the tabs: they are matched by their id
        long currentId = tabIndex >= 0 && tabIndex < tabs.size() ? tabs.get(tabIndex).tabId : 0;
        ArrayList<WebTabItem> tabsLeft = new ArrayList<>();
        for (WebTabItem tab : tabs) {
            boolean gone = false;
            for (WebTabItem item : removed) {
                if (item.tabId == tab.tabId) {
                    gone = true;
                    break;
                }
            }
            if (!gone) {
                tab.position = tabsLeft.size();
                tabsLeft.add(tab);
            }
        }
        int index = -1;
        for (int i = 0; i < tabsLeft.size(); i++) {
            if (tabsLeft.get(i).tabId == currentId) {
                index = i;
            }
        }
        if (index == -1 && !tabsLeft.isEmpty()) {
            index = 0;
            currentId = tabsLeft.get(0).tabId;
        }
        int pos = 0;
        for (int i = 0; i < rowsLeft.size(); i++) {
            WebTabItem row = rowsLeft.get(i);
            row.viewPos = i;
            if (row.viewType != 0) {
                continue;
            }
            if (row.groupList != null) {
                for (Object obj : row.groupList) {
                    WebTabItem tab = (WebTabItem) obj;
                    for (WebTabItem left : tabsLeft) {
                        if (left.tabId == tab.tabId) {
                            tab.position = left.position;
                        }
                    }
                    if (tab.tabId == currentId) {
                        pos = i;
                    }
                }
            } else {
                for (WebTabItem left : tabsLeft) {
                    if (left.tabId == row.tabId) {
                        row.position = left.position;
                    }
                }
                if (row.tabId == currentId) {
                    pos = i;
                }
            }
        }
        DbBookTab.deleteTabList(context, removed);
        DbBookTab.updateTabList(context, tabsLeft);
        tabIndex = Math.max(0, index);
        curId = index != -1 ? tabsLeft.get(index).tabId : 0;
        curPos = pos;
        removedList = null;
        removedItem = null;
        tabList = tabsLeft;
        viewList = rowsLeft;
        return true;
    }

    /**
     * Puts the row removed last and its tabs back where they were.
     */
    public final boolean restoreRemove() {
        if (removedList == null || removedItem == null || tabList == null || viewList == null) {
            return false;
        }
        int index = Math.min(removedIndex, tabList.size());
        tabList.addAll(index, removedList);
        int position = Math.min(removedPos, viewList.size());
        viewList.add(position, removedItem);
        int count = removedList.size();
        for (WebTabItem row : viewList) {
            if (row == removedItem || row.viewType != 0) {
                continue;
            }
            if (row.viewPos >= position) {
                row.viewPos++;
            }
            if (row.groupList != null) {
                for (Object obj : row.groupList) {
                    WebTabItem tab = (WebTabItem) obj;
                    if (tab.position >= index) {
                        tab.position += count;
                    }
                }
            } else if (row.position >= index) {
                row.position += count;
            }
        }
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).position = i;
        }
        if (tabIndex >= index) {
            tabIndex += count;
        }
        if (curPos >= position) {
            curPos++;
        }
        removedList = null;
        removedItem = null;
        notifyItemInserted(position);
        return true;
    }

    /**
     * The rows are made again from the tabs: a row per tab, and one row for each run of tabs that
     * share a group id other than 0; the current tab keeps its row. notify redraws them.
     */
    public final void reloadList(boolean notify) {
        if (tabList == null) {
            return;
        }
        ArrayList<WebTabItem> rows = new ArrayList<>();
        WebTabItem group = null;
        curPos = 0;
        for (int i = 0; i < tabList.size(); i++) {
            WebTabItem tab = tabList.get(i);
            tab.position = i;
            if (tab.groupId != 0 && group != null && group.groupId == tab.groupId) {
                group.groupList.add(tab);
            } else if (tab.groupId != 0 && i + 1 < tabList.size() && tabList.get(i + 1).groupId == tab.groupId) {
                group = new WebTabItem();
                group.groupId = tab.groupId;
                group.groupName = tab.groupName;
                group.groupColor = tab.groupColor;
                group.groupList = new ArrayList<>();
                group.groupList.add(tab);
                group.tabId = tab.tabId;
                group.position = i;
                group.viewPos = rows.size();
                rows.add(group);
            } else {
                group = null;
                tab.groupList = null;
                tab.viewPos = rows.size();
                rows.add(tab);
            }
            if (i == tabIndex) {
                curPos = rows.size() - 1;
            }
        }
        viewList = rows;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * The group of the sub view is let go: no group is shown and no tab is checked.
     */
    public final void resetGroup() {
        mGroupId = 0;
        if (tabList != null) {
            for (WebTabItem tab : tabList) {
                tab.checked = false;
            }
        }
    }

    /**
     * Checks the tabs of the group mGroupId and its row, or unchecks them; notify redraws the rows.
     */
    public final void setGroupChecked(boolean checked, boolean notify) {
        if (viewList == null || mGroupId == 0) {
            return;
        }
        for (WebTabItem row : viewList) {
            if (row.groupId != mGroupId) {
                continue;
            }
            row.checked = checked;
            if (row.groupList != null) {
                for (Object obj : row.groupList) {
                    ((WebTabItem) obj).checked = checked;
                }
            }
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Stores the order of the tabs in DbBookTab. Runs off the main thread.
     */
    public final void saveList() {
        if (tabList != null) {
            DbBookTab.updateTabList(context, tabList);
        }
    }

    /**
     * Closes the tab at index of the tabs (a tab of a group's sub view): it leaves the tabs, its
     * group row and DbBookTab, and the current tab stays current. Runs off the main thread.
     * Returns whether a tab was closed.
     */
    public final boolean deleteItem(int index) {
        if (tabList == null || index < 0 || index >= tabList.size()) {
            return false;
        }
        WebTabItem tab = tabList.remove(index);
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).position = i;
        }
        if (viewList != null) {
            for (WebTabItem row : viewList) {
                if (row.groupList == null) {
                    continue;
                }
                for (int i = 0; i < row.groupList.size(); i++) {
                    if (((WebTabItem) row.groupList.get(i)).tabId == tab.tabId) {
                        row.groupList.remove(i);
                        break;
                    }
                }
            }
        }
        if (tabIndex > index) {
            tabIndex--;
        } else if (tabIndex == index) {
            tabIndex = Math.max(0, Math.min(index, tabList.size() - 1));
        }
        WebTabItem current = tabIndex < tabList.size() ? tabList.get(tabIndex) : null;
        curId = current != null ? current.tabId : 0;
        List<WebTabItem> removed = new ArrayList<>();
        removed.add(tab);
        DbBookTab.deleteTabList(context, removed);
        DbBookTab.updateTabList(context, tabList);
        return true;
    }

    /**
     * Moves the tab at index from to index to (in a group's sub view); the rows follow.
     */
    public final void moveItem(int from, int to) {
        if (tabList == null || from < 0 || to < 0 || from >= tabList.size() || to >= tabList.size() || from == to) {
            return;
        }
        WebTabItem current = tabIndex < tabList.size() ? tabList.get(tabIndex) : null;
        tabList.add(to, tabList.remove(from));
        tabIndex = Math.max(0, tabList.indexOf(current));
        reloadList(true);
    }

    /**
     * Closes the tabs of the rows marked deleted (a row of a group closes all its tabs): they leave
     * the tabs, the rows and DbBookTab; with single only the first marked row. The current tab
     * stays current, or the tab at its place when it was closed. Runs off the main thread. Returns
     * whether any tab was closed.
     */
    public final boolean deleteTabs(boolean single) {
        if (tabList == null || viewList == null) {
            return false;
        }
        WebTabItem current = tabIndex >= 0 && tabIndex < tabList.size() ? tabList.get(tabIndex) : null;
        List<WebTabItem> removed = new ArrayList<>();
        for (int i = viewList.size() - 1; i >= 0; i--) {
            WebTabItem row = viewList.get(i);
            if (!row.deleted) {
                continue;
            }
            if (i < curPos) {
                curPos--;
            }
            viewList.remove(i);
            if (row.groupList != null) {
                for (Object obj : row.groupList) {
                    removed.add((WebTabItem) obj);
                }
            } else {
                removed.add(row);
            }
            if (single) {
                break;
            }
        }
        if (removed.isEmpty()) {
            return false;
        }
        int first = tabList.size();
        for (WebTabItem tab : removed) {
            for (int i = 0; i < tabList.size(); i++) {
                if (tabList.get(i).tabId == tab.tabId) {
                    first = Math.min(first, i);
                    tabList.remove(i);
                    break;
                }
            }
        }
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).position = i;
        }
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).viewPos = i;
        }
        int index = current != null ? tabList.indexOf(current) : -1;
        tabIndex = index != -1 ? index : Math.max(0, Math.min(first, tabList.size() - 1));
        WebTabItem shown = tabIndex < tabList.size() ? tabList.get(tabIndex) : null;
        curId = shown != null ? shown.tabId : 0;
        curPos = Math.max(0, Math.min(curPos, viewList.size() - 1));
        DbBookTab.deleteTabList(context, removed);
        DbBookTab.updateTabList(context, tabList);
        return true;
    }

    /**
     * Whether the row at from may take the place of the row at to (a drag): both are tab or group
     * rows.
     */
    public final boolean canMove(int from, int to) {
        WebTabItem source = getItem(from);
        WebTabItem target = getItem(to);
        return source != null && target != null && source.viewType == 0 && target.viewType == 0;
    }

    /**
     * The row at from is dropped at to (a drag in list): the rows and the tabs take the new order
     * (a group row moves all its tabs) and the current tab stays current.
     */
    public final void moveItem(MyRecyclerView list, int from, int to) {
        if (!canMove(from, to) || from == to || tabList == null) {
            return;
        }
        viewList.add(to, viewList.remove(from));
        WebTabItem current = tabIndex >= 0 && tabIndex < tabList.size() ? tabList.get(tabIndex) : null;
        ArrayList<WebTabItem> order = new ArrayList<>();
        for (int i = 0; i < viewList.size(); i++) {
            WebTabItem row = viewList.get(i);
            row.viewPos = i;
            if (row.viewType != 0) {
                continue;
            }
            if (row.groupList != null) {
                for (Object obj : row.groupList) {
                    addTab(order, ((WebTabItem) obj).tabId);
                }
            } else {
                addTab(order, row.tabId);
            }
        }
        // Tabs without a row keep their place at the end
        for (WebTabItem tab : tabList) {
            if (!order.contains(tab)) {
                order.add(tab);
            }
        }
        tabList.clear();
        tabList.addAll(order);
        for (int i = 0; i < tabList.size(); i++) {
            tabList.get(i).position = i;
        }
        for (WebTabItem row : viewList) {
            if (row.viewType == 0 && row.groupList == null) {
                WebTabItem tab = findTab(row.tabId);
                row.position = tab != null ? tab.position : row.position;
            }
        }
        if (current != null) {
            tabIndex = tabList.indexOf(current);
        }
        if (curPos == from) {
            curPos = to;
        } else if (from < curPos && to >= curPos) {
            curPos--;
        } else if (from > curPos && to <= curPos) {
            curPos++;
        }
        notifyItemMoved(from, to);
    }

    // The tab of tabList with id, added to order
    private void addTab(List<WebTabItem> order, long id) {
        WebTabItem tab = findTab(id);
        if (tab != null && !order.contains(tab)) {
            order.add(tab);
        }
    }

    private WebTabItem findTab(long id) {
        if (tabList != null) {
            for (WebTabItem tab : tabList) {
                if (tab.tabId == id) {
                    return tab;
                }
            }
        }
        return null;
    }

    /**
     * All rows are drawn again (after a drag).
     */
    public final void notifyItems(boolean changed) {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return viewList != null ? viewList.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        WebTabItem item = getItem(position);
        return item != null ? item.viewType : 0;
    }

    @Override
    public final WebTabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context ctx = parent.getContext();
        LinearLayout layout = new LinearLayout(ctx);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        WebTabHolder holder = new WebTabHolder(layout);
        holder.viewType = viewType;
        layout.setTag(holder);
        if (viewType == 1) {
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return holder;
        }
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                MainApp.buttonHeight));
        TextView title = new TextView(ctx);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
        layout.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        MyButtonImage close = new MyButtonImage(ctx);
        close.setImageResource(MainApp.isDarkMode ? R.drawable.outline_close_dark_24 : R.drawable.outline_close_black_24);
        layout.addView(close, MainApp.buttonHeight, MainApp.buttonHeight);
        holder.titleView = title;
        holder.closeButton = close;
        layout.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.onTabItemClick(holder, pos);
            }
        });
        // A long press opens a group row's menu; on a tab row, and in the select mode, it starts
        // the row's drag (both lists' onTabDrag take it outside the select mode too)
        layout.setOnLongClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                if (isEditMode || getItem(pos).groupList == null) {
                    listener.onTabDrag(holder, pos);
                } else {
                    listener.showTabMenu(v, pos);
                }
            }
            return true;
        });
        close.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && !isEditMode && pos != RecyclerView.NO_POSITION) {
                listener.onTabDismissed(pos);
            }
        });
        return holder;
    }

    @Override
    public final void onBindViewHolder(WebTabHolder holder, int position) {
        WebTabItem item = getItem(position);
        if (item == null || holder.titleView == null) {
            return;
        }
        String text;
        if (item.groupList != null) {
            WebTabItem first = item.groupList.isEmpty() ? null : (WebTabItem) item.groupList.get(0);
            text = first == null ? "" : !TextUtils.isEmpty(first.groupName) ? first.groupName : first.title;
            text = text + " (" + item.groupList.size() + ")";
        } else {
            text = !TextUtils.isEmpty(item.title) ? item.title : item.url;
        }
        holder.titleView.setText(text);
        holder.itemView.setSelected(isEditMode ? item.checked : position == curPos);
    }
}
