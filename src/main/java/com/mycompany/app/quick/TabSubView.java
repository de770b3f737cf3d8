package com.mycompany.app.quick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.web.WebTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tabs of a group, opened over a tab list from the place of the group's row: a tap on a tab
 * opens it, its close button closes it, a tap beside the list closes the view. TabDragHelper keeps
 * the drag of a row in it: the row dragged, where it started, whether it moved, and the place it
 * is over.
 */
public class TabSubView extends FrameLayout {

    /**
     * What the rows of the view report to the tab list that opened it. The indexes are those of
     * the tabs in the tab list.
     */
    public interface TabSubListener {
        void onGroupChanged(long groupId);

        void onGroupSelected(int index, long groupId);

        void onListReload(int index);

        void onTabClick(int index);

        void onTabMoved(int from, int to);

        void onTabDelete(int index);

        void onListSave();

        void onTabChecked(int index, boolean checked, boolean animate);

        void onClose();
    }

    public View dragView;
    public int dragStartPos = -1;
    public int dragPos = -1;
    public boolean dragStarted;
    public boolean dragMoved;

    public Activity activity;
    public View anchorView;
    // The centre of the group's row the view opens from, the columns of the tab list and the row
    public int groupX;
    public int groupY;
    public int columnCount;
    public int selectPos;
    // The tabs of the group, the current tab (its id and index) and the mode of the list
    public List<WebTabAdapter.WebTabItem> tabList;
    public long curId;
    public int curIndex;
    public boolean secret;
    public TabSubListener listener;

    public LinearLayout listFrame;
    public TextView titleView;
    public RecyclerView listView;
    public SubAdapter rowAdapter;
    // The tab whose close was reported last, until setDeleted answers
    public WebTabAdapter.WebTabItem deleteItem;

    public TabSubView(Context context) {
        super(context);
    }

    /**
     * A colour filter over what the view draws (0 none).
     */
    public void setFilterColor(int color) {
        if (color == 0) {
            setLayerType(LAYER_TYPE_NONE, null);
            return;
        }
        Paint filterPaint = new Paint();
        filterPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        setLayerType(LAYER_TYPE_HARDWARE, filterPaint);
    }

    /**
     * What the view shows: the tabs of the group opened at x, y of anchor, the row select, the
     * current tab and the mode; the listener hears the taps.
     */
    public void setData(Activity activity, View anchor, int x, int y, int columns, int select, List list,
                        long curId, int curIndex, boolean secret, TabSubListener listener) {
        this.activity = activity;
        this.anchorView = anchor;
        this.groupX = x;
        this.groupY = y;
        this.columnCount = columns;
        this.selectPos = select;
        this.tabList = new ArrayList<>();
        if (list != null) {
            for (Object obj : list) {
                if (obj instanceof WebTabAdapter.WebTabItem) {
                    tabList.add((WebTabAdapter.WebTabItem) obj);
                }
            }
        }
        this.curId = curId;
        this.curIndex = curIndex;
        this.secret = secret;
        this.listener = listener;
    }

    /**
     * Makes the views: the group's name over its tab rows in a panel, the shade around it closes
     * the view when tapped.
     */
    public void initView() {
        Context context = getContext();
        setBackgroundColor(0x66000000);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClose();
            }
        });

        listFrame = new LinearLayout(context);
        listFrame.setOrientation(LinearLayout.VERTICAL);
        listFrame.setBackgroundColor(MainApp.isDarkMode ? 0xFF303030 : Color.WHITE);
        // Taps on the panel stay in it
        listFrame.setClickable(true);
        FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.gravity = Gravity.CENTER;
        frameParams.leftMargin = MainApp.padSizeLarge;
        frameParams.rightMargin = MainApp.padSizeLarge;
        addView(listFrame, frameParams);

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setPadding(MainApp.padSizeLarge, 0, MainApp.padSizeLarge, 0);
        titleView.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
        titleView.setText(getGroupName());
        listFrame.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight);

        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        rowAdapter = new SubAdapter();
        listView.setAdapter(rowAdapter);
        listFrame.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setVisibility(View.INVISIBLE);
    }

    /**
     * The view shows (it is in its window).
     */
    public void showView() {
        setVisibility(View.VISIBLE);
    }

    /**
     * The rows are drawn again (their checks changed).
     */
    public void updateCheck() {
        if (rowAdapter != null) {
            rowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The answer to the close reported last: a closed tab leaves the rows (those after it move up
     * one in the tab list); with none left the view closes.
     */
    public void setDeleted(boolean deleted) {
        WebTabAdapter.WebTabItem item = deleteItem;
        deleteItem = null;
        if (!deleted || item == null || tabList == null) {
            return;
        }
        int index = tabList.indexOf(item);
        if (index == -1) {
            return;
        }
        tabList.remove(index);
        for (WebTabAdapter.WebTabItem tab : tabList) {
            if (tab.position > item.position) {
                tab.position--;
            }
        }
        if (rowAdapter != null) {
            rowAdapter.notifyItemRemoved(index);
        }
        if (tabList.isEmpty() && listener != null) {
            listener.onClose();
        }
    }

    // The name of the group, else the title of its first tab
    public String getGroupName() {
        if (tabList == null || tabList.isEmpty()) {
            return null;
        }
        WebTabAdapter.WebTabItem first = tabList.get(0);
        return !TextUtils.isEmpty(first.groupName) ? first.groupName : first.title;
    }

    /**
     * The dragged row is over the row at pos.
     */
    public void setDragPos(int pos) {
        if (dragPos != pos) {
            dragPos = pos;
            dragMoved = true;
        }
    }

    /**
     * No row is dragged.
     */
    public void resetDrag() {
        dragView = null;
        dragStartPos = -1;
        dragPos = -1;
        dragStarted = false;
    }

    /**
     * The view is closed: no row is dragged and its child views go.
     */
    public void release() {
        resetDrag();
        removeAllViews();
        listener = null;
        activity = null;
        anchorView = null;
        listView = null;
        rowAdapter = null;
        listFrame = null;
        titleView = null;
    }

    public static class SubHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final MyButtonImage closeButton;

        public SubHolder(View view, TextView titleView, MyButtonImage closeButton) {
            super(view);
            this.titleView = titleView;
            this.closeButton = closeButton;
        }
    }

    /**
     * A row per tab of the group: its title and a close button; the current tab is selected.
     */
    public class SubAdapter extends RecyclerView.Adapter<SubHolder> {
        @Override
        public SubHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.buttonHeight));
            TextView title = new TextView(context);
            title.setSingleLine(true);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setPadding(MainApp.padSizeLarge, 0, 0, 0);
            title.setTextColor(MainApp.isDarkMode ? -328966 : Color.BLACK);
            layout.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
            MyButtonImage close = new MyButtonImage(context);
            close.setImageResource(MainApp.isDarkMode ? R.drawable.outline_close_dark_24 : R.drawable.outline_close_black_24);
            layout.addView(close, MainApp.buttonHeight, MainApp.buttonHeight);
            SubHolder holder = new SubHolder(layout, title, close);
            layout.setOnClickListener(v -> {
                WebTabAdapter.WebTabItem item = getTab(holder.getBindingAdapterPosition());
                if (item != null && listener != null) {
                    listener.onTabClick(item.position);
                }
            });
            close.setOnClickListener(v -> {
                WebTabAdapter.WebTabItem item = getTab(holder.getBindingAdapterPosition());
                if (item != null && listener != null && deleteItem == null) {
                    deleteItem = item;
                    listener.onTabDelete(item.position);
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(SubHolder holder, int position) {
            WebTabAdapter.WebTabItem item = getTab(position);
            if (item == null) {
                return;
            }
            holder.titleView.setText(!TextUtils.isEmpty(item.title) ? item.title : item.url);
            holder.itemView.setSelected(item.checked || item.tabId == curId);
        }

        @Override
        public int getItemCount() {
            return tabList != null ? tabList.size() : 0;
        }

        public WebTabAdapter.WebTabItem getTab(int position) {
            if (tabList == null || position < 0 || position >= tabList.size()) {
                return null;
            }
            return tabList.get(position);
        }
    }
}
