package com.mycompany.app.quick;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyManagerGrid;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.web.WebViewActivity;

import java.util.List;

/**
 * The floating view of a quick access folder: its items in a small grid that opens over the page
 * at the folder's tile (WebViewActivity$472 makes it, $474 attaches it, $473 hears it). A tap on
 * an item opens it, a long press starts edit mode and the drag of the item (QuickDragHelper, the
 * order is stored), a tap beside the grid closes the view.
 */
public class QuickSubView extends FrameLayout {

    /**
     * What the folder view reports to the screen that opened it.
     */
    public interface QuickSubListener {
        boolean isBlocked();

        void onEditMode(boolean isEdit);

        void onCloseDelete();

        void onItemEdit(QuickAdapter.QuickItem item);

        void onItemDelete(QuickAdapter.QuickItem item, int count);

        void onOpenUrl(String url);

        void onClose();

        boolean isFullView();
    }

    public Context mContext;
    public WebViewActivity activity;
    public QuickSubListener mListener;
    // The view was made and not yet released
    public boolean isCreated;
    // What WebViewActivity$472 hands on: the kind of grid it opens from, the folder tile's place in
    // it, the folder (its _id in DbBookQuick), its index and name, and the screen's quick mode
    public int type;
    public int position;
    public int parentId;
    public int index;
    public String title;
    public boolean quickMode;

    public QuickAdapter mAdapter;
    public MyRecyclerView mListView;
    public MyManagerGrid mManager;
    public ItemTouchHelper mTouchHelper;
    // The folder's name over the grid, and the edit bar at the grid's top: the count of checked
    // items at its start, delete at its end
    public TextView mHeadView;
    public FrameLayout mBarView;
    public TextView mStartView;
    public MyButtonImage mEndView;
    // The load of the folder's items while it runs
    public Runnable mWorkTask;
    // An item of the folder was changed while the view was open
    public boolean isChanged;
    // A drag changed the order of the items and it was stored
    public boolean mOrderChanged;

    // The grid's size: items, columns, cell size; the touch the grid opens at (inside the grid
    // once QuickSubView$9 placed it) and the grid's bounds in this view
    public int mItemCount;
    public int mColumnCount = 1;
    public int mItemWidth;
    public int mItemHeight;
    public int mTouchX;
    public int mTouchY;
    public int mListLeft;
    public int mListTop;
    public int mListRight;
    public int mListBottom;

    // The drag of an item (QuickDragHelper): the view dragged, the place it is over, whether it
    // started
    public boolean mDragging;
    public View dragView;
    public int dragPos = -1;
    public boolean dragStarted;

    public QuickSubView(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Makes the views and reads the folder's items in the background; the grid opens at the
     * folder's tile of the screen's quick grid.
     */
    public void init() {
        boolean dark = MainApp.isDarkMode;
        setBackgroundColor(0x66000000);
        setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClose();
            }
        });

        mManager = new MyManagerGrid(mColumnCount);
        mAdapter = new QuickAdapter(mContext, 0, dark, false, mManager, new QuickSubView$7(this));
        mAdapter.noAddCell = true;
        mListView = new MyRecyclerView(mContext);
        mListView.setLayoutManager(mManager);
        mListView.setAdapter(mAdapter);
        mListView.setBackgroundColor(dark ? 0xFF303030 : Color.WHITE);
        mListView.setPadding(MainApp.QUICK_PAD_W / 2, MainApp.QUICK_PAD_H / 2, MainApp.QUICK_PAD_W / 2,
                MainApp.QUICK_PAD_H / 2);
        mListView.setVisibility(View.INVISIBLE);
        addView(mListView, new FrameLayout.LayoutParams(0, 0, Gravity.TOP | Gravity.START));
        mTouchHelper = new ItemTouchHelper(new QuickDragHelper(this, new QuickSubView$8(this)));
        mTouchHelper.attachToRecyclerView(mListView);

        mHeadView = new TextView(mContext);
        mHeadView.setSingleLine(true);
        mHeadView.setEllipsize(TextUtils.TruncateAt.END);
        mHeadView.setGravity(Gravity.CENTER_VERTICAL);
        mHeadView.setPadding(MainApp.QUICK_PAD_W, 0, MainApp.QUICK_PAD_W, 0);
        mHeadView.setBackgroundColor(dark ? 0xFF303030 : Color.WHITE);
        mHeadView.setTextColor(dark ? -328966 : Color.BLACK);
        mHeadView.setText(title);
        mHeadView.setVisibility(View.INVISIBLE);
        addView(mHeadView, new FrameLayout.LayoutParams(0, MainApp.iconSize, Gravity.TOP | Gravity.START));

        mBarView = new FrameLayout(mContext);
        mBarView.setBackgroundColor(dark ? 0xFF404040 : 0xFFEEEEEE);
        mBarView.setClickable(true);
        mBarView.setVisibility(View.GONE);
        addView(mBarView, new FrameLayout.LayoutParams(0, MainApp.iconSize, Gravity.TOP | Gravity.START));
        mStartView = new TextView(mContext);
        mStartView.setGravity(Gravity.CENTER_VERTICAL);
        mStartView.setPadding(MainApp.QUICK_PAD_W, 0, MainApp.QUICK_PAD_W, 0);
        mStartView.setTextColor(dark ? -328966 : Color.BLACK);
        // A tap on the count ends edit mode
        mStartView.setOnClickListener(v -> endEditMode());
        mBarView.addView(mStartView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START));
        mEndView = new MyButtonImage(mContext);
        mEndView.setImageResource(dark ? R.drawable.outline_delete_dark_20 : R.drawable.outline_delete_black_20);
        mEndView.setScaleType(android.widget.ImageView.ScaleType.CENTER);
        mEndView.setOnClickListener(v -> {
            if (mListener != null && mAdapter != null && mAdapter.getCheckedCount() > 0) {
                mListener.onItemDelete(null, mAdapter.getCheckedCount());
            }
        });
        mBarView.addView(mEndView, new FrameLayout.LayoutParams(MainApp.iconSize, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END));

        // The folder tile the grid opens at
        mItemHeight = mAdapter.mCellHeight;
        mItemWidth = MainApp.iconSize + MainApp.QUICK_PAD_W * 2;
        if (activity != null && activity.webView != null && activity.webView.quickView != null) {
            QuickView quickView = activity.webView.quickView;
            androidx.recyclerview.widget.RecyclerView.ViewHolder holder =
                    quickView.listView.findViewHolderForAdapterPosition(position);
            if (holder != null && activity.webBody != null) {
                int[] tile = new int[2];
                int[] body = new int[2];
                holder.itemView.getLocationInWindow(tile);
                activity.webBody.getLocationInWindow(body);
                mItemWidth = holder.itemView.getWidth();
                mTouchX = tile[0] - body[0] + holder.itemView.getWidth() / 2;
                mTouchY = tile[1] - body[1] + holder.itemView.getHeight() / 2;
            }
        }

        mWorkTask = new LoadTask(this, PrefSync.secretMode);
        MainApp.runTask(mContext, mWorkTask);
    }

    /**
     * Reads the folder's items in the background and shows them, unless the view was released or
     * a newer load began meanwhile.
     */
    static class LoadTask implements Runnable {
        public final QuickSubView view;
        public final boolean secret;
        public final long folderId;

        LoadTask(QuickSubView view, boolean secret) {
            this.view = view;
            this.secret = secret;
            this.folderId = view.parentId;
        }

        @Override
        public void run() {
            final List<QuickAdapter.QuickItem> list = DbBookQuick.getQuickList(view.mContext, secret, folderId, true);
            MainApp.runOnUi(view.mContext, () -> view.showList(this, list));
        }
    }

    /**
     * The folder's items were read: the grid takes as many columns as items, up to MAX_COLUMNS,
     * and is placed at the folder's tile.
     */
    public void showList(LoadTask task, List<QuickAdapter.QuickItem> list) {
        if (mWorkTask != task || mAdapter == null) {
            return;
        }
        mWorkTask = null;
        mItemCount = list == null ? 0 : list.size();
        mColumnCount = Math.max(1, Math.min(mItemCount, MAX_COLUMNS));
        mManager.setSpanCount(mColumnCount);
        mAdapter.refreshSpan();
        mAdapter.setList(list, false);
        if (isAttachedToWindow()) {
            post(new QuickSubView$9(this));
        }
    }

    // The most columns of a folder's grid
    private static final int MAX_COLUMNS = 4;

    /**
     * The view is in the window: the grid is placed at the folder's tile once the items are read.
     */
    public void onAttached() {
        if (mWorkTask == null) {
            post(new QuickSubView$9(this));
        }
    }

    /**
     * A long press started edit mode: the edit bar shows the checked count and the screen hears
     * it.
     */
    public static void startEditMode(QuickSubView view) {
        if (view.mBarView != null) {
            view.mBarView.setVisibility(View.VISIBLE);
        }
        if (view.mAdapter != null) {
            view.updateSelect(view.mAdapter.getCheckedCount(), view.mAdapter.getQuickCount(), false);
        }
        if (view.mListener != null) {
            view.mListener.onEditMode(true);
        }
    }

    /**
     * Ends edit mode: no item stays checked and the edit bar goes.
     */
    public void endEditMode() {
        if (mAdapter != null && mAdapter.mEditMode) {
            mAdapter.setEditMode(-1, false);
        }
        if (mBarView != null) {
            mBarView.setVisibility(View.GONE);
        }
        if (mListener != null) {
            mListener.onEditMode(false);
        }
    }

    /**
     * The edit bar shows checked of total items; delete works while one is checked.
     */
    public void updateSelect(int checked, int total, boolean animate) {
        if (mStartView != null) {
            mStartView.setText(checked + " / " + total);
        }
        if (mEndView != null) {
            mEndView.setEnabled(checked > 0);
        }
    }

    /**
     * The dragged item is over the place pos.
     */
    public void setDragPos(int pos) {
        dragPos = pos;
    }

    /**
     * No item is dragged.
     */
    public void clearDragState() {
        dragView = null;
        dragPos = -1;
        dragStarted = false;
    }

    /**
     * Deletes the checked items of the folder as QuickView.deleteSelected does; false when none is
     * checked.
     */
    public boolean deleteSelected() {
        boolean deleted = QuickView.deleteChecked(getContext(), getHandler() != null ? getHandler()
                : new android.os.Handler(android.os.Looper.getMainLooper()), this.mAdapter);
        if (deleted && mBarView != null) {
            mBarView.setVisibility(View.GONE);
        }
        return deleted;
    }

    /**
     * Shows the folder's items again after one of them changed.
     */
    public void notifyChanged() {
        if (this.mAdapter != null) {
            this.mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The view is closed: its drag helper and its views go.
     */
    public void release() {
        isCreated = false;
        mWorkTask = null;
        clearDragState();
        if (mTouchHelper != null) {
            mTouchHelper.attachToRecyclerView(null);
            mTouchHelper = null;
        }
        removeAllViews();
        mListener = null;
        activity = null;
        mListView = null;
        mAdapter = null;
    }
}
