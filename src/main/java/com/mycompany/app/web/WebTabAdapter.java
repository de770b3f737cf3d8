package com.mycompany.app.web;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of open tabs, and the adapter of the tab rows of the tab list dialogs: a row per tab or
 * per group of tabs (viewList), over the tabs as DbBookTab holds them (dbList). A tap on a row and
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
        // A row of a tab list: the tabs of a group row (null for a tab row), the row it takes,
        // its type (0 a tab or group, 1 the header) and whether it is checked in edit mode
        public List groupList;
        public int viewPos;
        public int viewType;
        public boolean checked;
    }

    public static class WebTabHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public MyButtonImage closeButton;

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
    public List<WebTabItem> dbList;
    public ArrayList<WebTabItem> viewList;
    public long curId;
    public int curIndex;
    public int curPos;
    // Rows are checked instead of opened
    public boolean isEditMode;
    // The scroll of the list kept for the next opening
    public int scrollY;
    // The layout of the rows (setLayout)
    public int listHeight;
    public int columnCount;
    public int rowCount;
    public boolean gridMode;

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
     * Shows new lists of tabs and rows, with the current tab at curIndex (row curPos).
     */
    public final void setList(List<WebTabItem> dbList, ArrayList<WebTabItem> viewList, long curId, int curIndex,
                              int curPos) {
        this.dbList = dbList;
        this.viewList = viewList;
        this.curId = curId;
        this.curIndex = curIndex;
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
        return dbList != null ? dbList.size() : 0;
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
        if (viewType == 1) {
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return holder;
        }
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                MainApp.buttonHeight));
        TextView title = new TextView(ctx);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextColor(MainApp.isDarkMode ? -328966 : -16777216);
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
        layout.setOnLongClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (listener != null && pos != RecyclerView.NO_POSITION) {
                listener.showTabMenu(v, pos);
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
