package com.mycompany.app.quick;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.book.DbBookQuick;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainListLoader;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyRoundImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The quick access grid: the quick items, then an add cell (type 1), then the news rows (header 5,
 * empty 6, news 7, footer 8) that QuickNews.prepareItems builds. Cells and rows are built in code;
 * each view carries its holder as a tag, so getHolder and QuickDragHelper find it from the view.
 * Clicks and long clicks go to the QuickListener with the position.
 */
public class QuickAdapter extends RecyclerView.Adapter<QuickAdapter.QuickHolder> {
    public Context mContext;
    // The kind of grid: the search panel passes 2; no code shows a use, so it is only kept.
    public int mMode;
    public boolean isNight;
    public boolean isBottom;
    public LinearLayoutManager mManager;
    public QuickListener mListener;
    // The taps on the grid itself in bottom mode (QuickSearch sets it)
    public com.mycompany.app.web.WebTabGridItem.TabGridListener gridListener;

    public boolean mEditMode;
    public boolean newsLoading;
    // A folder's grid (QuickSubView) has no add cell
    public boolean noAddCell;
    // An item was moved by a drag since the order was last stored (saveOrder)
    public boolean orderMoved;

    /**
     * The quick items followed by the add cell.
     */
    public List<QuickItem> mList;
    public List<QuickItem> mNewsList;

    /**
     * In bottom mode the first row is pushed down so that the rows end at the bottom of a list
     * this high.
     */
    public int mListHeight;
    public int mSpanCount;
    public int mCellHeight;

    /**
     * One quick item, the add cell or a news row; type is the view type.
     */
    public static class QuickItem {
        public int type;
        public long id;
        public String path;
        public String url;
        public String title;
        public boolean isFolder;
        public int color;
        public Bitmap iconBitmap;
        public List imageList;
        public String referer;
        public boolean mChecked;
        public int position;

        // news
        public String source;
        public String date;
        public long time;
        public String icon;
        public String defIcon;
        public String link;
        public int sortPos;
        public int startPos;
        public int endPos;
    }

    public static class QuickHolder extends RecyclerView.ViewHolder {
        public int itemType;
        public int bgResId;
        public MyRoundImage mIconView;
        public AppCompatTextView mTitleView;
        public AppCompatTextView mInfoView;
        public MyButtonCheck mCheckView;

        public QuickHolder(View view) {
            super(view);
        }
    }

    public interface QuickListener {
        // The folder grid's listener (QuickSubView$7) does not answer these four; the adapter asks
        // none of them
        default boolean isLandscape() {
            return false;
        }

        void onItemChecked(QuickItem item, boolean isSwipe);

        default boolean isEditMode() {
            return false;
        }

        default void onItemEdit(QuickItem item) {
        }

        default int getSelectCount() {
            return 0;
        }

        void onEditStart();

        void onEditEnd();

        void onListChanged(List list);

        void onItemClick(QuickHolder holder, int position);

        void onItemLongClick(QuickHolder holder, int position);

        // A context click (mouse right button, stylus button) on an item asks for its menu
        default void onItemMenu(QuickHolder holder, int position) {
        }

        // The folder grid's listener (QuickSubView$7) answers these too; the adapter asks none
        default boolean isFullMode() {
            return false;
        }

        default int getIconMode() {
            return 0;
        }

        default void onSelectAll(boolean isAll) {
        }

        default boolean isLocked() {
            return false;
        }

        default void onItemDeleted(QuickItem item) {
        }
    }

    public QuickAdapter(Context context, int mode, boolean night, boolean bottom, LinearLayoutManager manager,
            QuickListener listener) {
        mContext = context;
        mMode = mode;
        isNight = night;
        isBottom = bottom;
        mManager = manager;
        mListener = listener;
        // icon, two padding rows and one line of title
        mCellHeight = MainApp.iconSize + MainApp.QUICK_PAD_H * 2 + (int) MainUtil.dpToPx(context, 16.0f);
        refreshSpan();
    }

    /**
     * The holder a cell or row view carries as its tag, or null.
     */
    public static QuickHolder getHolder(View view) {
        if (view == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag instanceof QuickHolder) {
            return (QuickHolder) tag;
        }
        return null;
    }

    public QuickItem getItem(int position) {
        if (position < 0) {
            return null;
        }
        int count = mList == null ? 0 : mList.size();
        if (position < count) {
            return mList.get(position);
        }
        position -= count;
        if (mNewsList != null && position < mNewsList.size()) {
            return mNewsList.get(position);
        }
        return null;
    }

    /**
     * The number of quick items, without the add cell and the news.
     */
    public int getQuickCount() {
        return getTotalCount();
    }

    /**
     * The number of checkable (type 0) items.
     */
    public int getTotalCount() {
        int count = 0;
        if (mList != null) {
            for (QuickItem item : mList) {
                if (item != null && item.type == 0) {
                    count++;
                }
            }
        }
        return count;
    }

    public int getCheckedCount() {
        int count = 0;
        if (mList != null) {
            for (QuickItem item : mList) {
                if (item != null && item.type == 0 && item.mChecked) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Shows the quick items with an add cell after them; null leaves only the add cell. With
     * animate the rows are told apart by range, else all are rebound.
     */
    public void setList(List<QuickItem> list, boolean animate) {
        int oldCount = mList == null ? 0 : mList.size();
        List<QuickItem> newList = new ArrayList<>();
        if (list != null) {
            for (QuickItem item : list) {
                if (item != null) {
                    newList.add(item);
                }
            }
        }
        if (!noAddCell) {
            QuickItem addItem = new QuickItem();
            addItem.type = 1;
            newList.add(addItem);
        }
        mList = newList;
        if (animate) {
            notifyRange(0, oldCount, newList.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the news rows after the quick items, as QuickNews.prepareItems gave them.
     */
    public void setNews(List<QuickItem> list, boolean animate) {
        int start = mList == null ? 0 : mList.size();
        int oldCount = mNewsList == null ? 0 : mNewsList.size();
        mNewsList = list;
        if (animate) {
            notifyRange(start, oldCount, list == null ? 0 : list.size());
        } else {
            notifyDataSetChanged();
        }
    }

    public void clearNews() {
        setNews(null, false);
    }

    private void notifyRange(int start, int oldCount, int newCount) {
        int common = Math.min(oldCount, newCount);
        if (common > 0) {
            notifyItemRangeChanged(start, common);
        }
        if (newCount > oldCount) {
            notifyItemRangeInserted(start + oldCount, newCount - oldCount);
        } else if (oldCount > newCount) {
            notifyItemRangeRemoved(start + newCount, oldCount - newCount);
        }
    }

    /**
     * Turns edit mode on or off. Turning it on checks the item at position; turning it off clears
     * every check.
     */
    public void setEditMode(int position, boolean editMode) {
        if (mList != null) {
            for (QuickItem item : mList) {
                if (item != null) {
                    item.mChecked = false;
                }
            }
        }
        if (editMode) {
            QuickItem item = getItem(position);
            if (item != null && item.type == 0) {
                item.mChecked = true;
            }
        }
        boolean changed = mEditMode != editMode;
        mEditMode = editMode;
        // Only the checks are redrawn: the cells keep their views, so a drag that the same long
        // press starts (QuickSubView$7) goes on
        notifyItemRangeChanged(0, getItemCount(), Boolean.FALSE);
        if (changed && mListener != null) {
            if (editMode) {
                mListener.onEditStart();
            } else {
                mListener.onEditEnd();
            }
        }
    }

    /**
     * Redraws the check of one item; with animate the check changes with a short scale.
     */
    public void refreshItem(int position, boolean animate) {
        if (getItem(position) == null) {
            return;
        }
        notifyItemChanged(position, animate);
    }

    /**
     * Puts a new item before the add cell, or at the end when there is none.
     */
    public void addItem(String name, int type, int color, String url) {
        if (mList == null) {
            return;
        }
        QuickItem item = new QuickItem();
        item.type = 0;
        item.isFolder = type == 1;
        item.title = name;
        item.path = url;
        item.url = url;
        item.color = color;
        int position = noAddCell ? mList.size() : Math.max(mList.size() - 1, 0);
        mList.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * The item stored under oldUrl takes the new name, address and colour (and the folder items
     * when given).
     */
    public void changeItem(String oldUrl, String name, String url, int color, List items) {
        if (mList == null || oldUrl == null) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            QuickItem item = mList.get(i);
            if (item != null && item.type == 0 && oldUrl.equals(item.path)) {
                item.title = name;
                item.path = url;
                item.url = url;
                item.color = color;
                if (items != null) {
                    item.imageList = items;
                }
                notifyItemChanged(i);
            }
        }
    }

    /**
     * A drag moves the quick item at from to the place of the one at to; false when either is not
     * a quick item (the add cell and the news stay where they are).
     */
    public boolean moveItem(int from, int to) {
        QuickItem fromItem = getItem(from);
        QuickItem toItem = getItem(to);
        if (fromItem == null || toItem == null || fromItem.type != 0 || toItem.type != 0 || from == to) {
            return false;
        }
        mList.add(to, mList.remove(from));
        orderMoved = true;
        notifyItemMoved(from, to);
        return true;
    }

    /**
     * Stores the order of the quick items in DbBookQuick after a drag moved one; false when none
     * was moved.
     */
    public boolean saveOrder(View view) {
        if (!orderMoved || mList == null) {
            return false;
        }
        orderMoved = false;
        final List<QuickItem> items = new ArrayList<>(mList);
        MainApp.runTask(mContext, () -> DbBookQuick.saveOrder(mContext, items));
        return true;
    }

    /**
     * Bottom mode pads the first row down to the list height; the height may be 0 before layout.
     */
    public void setListHeight(int height, boolean bottom) {
        mListHeight = height;
        isBottom = bottom;
    }

    /**
     * Takes the column count from the grid manager after it changed.
     */
    public void refreshSpan() {
        if (mManager instanceof GridLayoutManager) {
            mSpanCount = ((GridLayoutManager) mManager).getSpanCount();
        } else {
            mSpanCount = 1;
        }
    }

    /**
     * Puts the cached icon of item's url into iconView, if position still shows item.
     */
    public void setItemIcon(QuickItem item, MyRoundImage iconView, int position) {
        if (item == null || iconView == null || getItem(position) != item) {
            return;
        }
        Bitmap bitmap = MainListLoader.getDiskBitmap(item.url, PrefSync.secretMode);
        if (MainUtil.isValidBitmap(bitmap)) {
            iconView.setIconPath(item.url, true);
            iconView.setImageBitmap(bitmap);
        }
    }

    @Override
    public int getItemCount() {
        return (mList == null ? 0 : mList.size()) + (mNewsList == null ? 0 : mNewsList.size());
    }

    @Override
    public int getItemViewType(int position) {
        QuickItem item = getItem(position);
        return item == null ? 0 : item.type;
    }

    @Override
    public QuickHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == 0 || viewType == 1) {
            return createCell(context, viewType);
        }
        return createRow(context, viewType);
    }

    /**
     * A quick cell: the icon over a one-line title, with a check at the top end for edit mode.
     */
    private QuickHolder createCell(Context context, int viewType) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mCellHeight));
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(0, MainApp.QUICK_PAD_H, 0, MainApp.QUICK_PAD_H);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        frame.addView(layout, layoutParams);

        MyRoundImage iconView = new MyRoundImage(context);
        iconView.setRoundRadius(MainApp.roundSize);
        layout.addView(iconView, MainApp.iconSize, MainApp.iconSize);
        AppCompatTextView titleView = new AppCompatTextView(context, null);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER_HORIZONTAL);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = MainApp.padSmall;
        layout.addView(titleView, titleParams);

        MyButtonCheck checkView = new MyButtonCheck(context);
        checkView.setImageRes(R.drawable.baseline_check_circle_black_24, R.drawable.outline_radio_button_unchecked_black_24);
        checkView.setClickable(false);
        int checkSize = (int) MainUtil.dpToPx(context, 24.0f);
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(checkSize, checkSize, Gravity.TOP | Gravity.END);
        frame.addView(checkView, checkParams);

        QuickHolder holder = new QuickHolder(frame);
        holder.itemType = viewType;
        holder.mIconView = iconView;
        holder.mTitleView = titleView;
        holder.mCheckView = checkView;
        frame.setTag(holder);
        setClick(holder);
        return holder;
    }

    /**
     * A full-width news row: the site icon before the title and "source  date" (news, type 7), or
     * the text of a header (5) or of an empty list (6); the footer (8) is a gap.
     */
    private QuickHolder createRow(Context context, int viewType) {
        FrameLayout frame = new FrameLayout(context);
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                viewType == 8 ? MainApp.paddingSize : ViewGroup.LayoutParams.WRAP_CONTENT));
        QuickHolder holder = new QuickHolder(frame);
        holder.itemType = viewType;
        frame.setTag(holder);
        if (viewType == 8) {
            return holder;
        }
        LinearLayout textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        textLayout.setPadding(MainApp.PADDING_LARGE, MainApp.PADDING_MEDIUM, MainApp.PADDING_LARGE, MainApp.PADDING_MEDIUM);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
        AppCompatTextView titleView = new AppCompatTextView(context, null);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, viewType == 7 ? 16.0f : 14.0f);
        textLayout.addView(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.mTitleView = titleView;
        if (viewType == 7) {
            MyRoundImage iconView = new MyRoundImage(context);
            iconView.setRoundRadius(MainApp.padSmall);
            int size = (int) MainUtil.dpToPx(context, 24.0f);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL);
            iconParams.setMarginStart(MainApp.PADDING_LARGE);
            frame.addView(iconView, iconParams);
            textParams.setMarginStart(MainApp.listItemSize);
            titleView.setMaxLines(2);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            AppCompatTextView infoView = new AppCompatTextView(context, null);
            infoView.setSingleLine(true);
            infoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
            textLayout.addView(infoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.mIconView = iconView;
            holder.mInfoView = infoView;
            setClick(holder);
        } else if (viewType == 5 || viewType == 6) {
            // The news header opens the menu of the home page (a long press the news menu); the
            // empty row the news settings
            setClick(holder);
        }
        frame.addView(textLayout, textParams);
        return holder;
    }

    private void setClick(final QuickHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = holder.getBindingAdapterPosition();
                if (mListener != null && position != RecyclerView.NO_POSITION) {
                    mListener.onItemClick(holder, position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                int position = holder.getBindingAdapterPosition();
                if (mListener == null || position == RecyclerView.NO_POSITION) {
                    return false;
                }
                mListener.onItemLongClick(holder, position);
                return true;
            }
        });
        holder.itemView.setOnContextClickListener(new View.OnContextClickListener() {
            @Override
            public boolean onContextClick(View view) {
                int position = holder.getBindingAdapterPosition();
                if (mListener == null || position == RecyclerView.NO_POSITION) {
                    return false;
                }
                mListener.onItemMenu(holder, position);
                return true;
            }
        });
    }

    @Override
    public void onBindViewHolder(QuickHolder holder, int position, List<Object> payloads) {
        // refreshItem sends whether to animate; only the check is redrawn then
        if (!payloads.isEmpty() && holder.mCheckView != null) {
            QuickItem item = getItem(position);
            if (item != null) {
                holder.mCheckView.setVisibility(mEditMode && item.type == 0 ? View.VISIBLE : View.GONE);
                holder.mCheckView.setCheck(item.mChecked, Boolean.TRUE.equals(payloads.get(0)));
            }
            return;
        }
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(QuickHolder holder, int position) {
        QuickItem item = getItem(position);
        if (item == null) {
            return;
        }
        boolean dark = MainUtil.isDarkMode(isNight);
        int textColor = dark ? -328966 : Color.BLACK;
        int infoColor = dark ? -4079167 : -10395295;
        holder.bgResId = dark ? R.drawable.selector_normal_dark : R.drawable.selector_normal;
        if (holder.itemType != 8) {
            holder.itemView.setBackgroundResource(holder.bgResId);
        }
        if (holder.mTitleView != null) {
            holder.mTitleView.setTextColor(textColor);
        }
        switch (item.type) {
            case 0:
            case 1:
                bindCell(holder, item, position, dark);
                break;
            case 5:
                holder.mTitleView.setText(R.string.news_title);
                break;
            case 6:
                holder.mTitleView.setText(R.string.empty);
                break;
            case 7:
                holder.mTitleView.setText(item.title);
                holder.mInfoView.setTextColor(infoColor);
                String info = item.source;
                if (!TextUtils.isEmpty(item.date)) {
                    info = TextUtils.isEmpty(info) ? item.date : info + "  " + item.date;
                }
                holder.mInfoView.setText(info);
                Bitmap bitmap = MainListLoader.getDiskBitmap(item.url, PrefSync.secretMode);
                if (MainUtil.isValidBitmap(bitmap)) {
                    holder.mIconView.setIconPath(item.url, false);
                    holder.mIconView.setImageBitmap(bitmap);
                } else {
                    holder.mIconView.setIconText(-460552, R.drawable.outline_article_black_24, item.source, null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The icon of a quick cell as WebViewQuickItemDeleteListener draws it: a folder's icons or its
     * coloured folder, an item's stored or cached icon, else the first letter of its title.
     */
    private void bindCell(QuickHolder holder, QuickItem item, int position, boolean dark) {
        // bottom mode: the first row takes the free height above the rows
        int top = 0;
        if (isBottom && position < mSpanCount && mListHeight > 0 && mList != null) {
            int span = Math.max(1, mSpanCount);
            int rows = (mList.size() + span - 1) / span;
            top = Math.max(0, mListHeight - rows * mCellHeight);
        }
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null && params.height != mCellHeight + top) {
            params.height = mCellHeight + top;
            holder.itemView.setLayoutParams(params);
        }

        MyRoundImage iconView = holder.mIconView;
        boolean showCheck = mEditMode && item.type == 0;
        holder.mCheckView.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        holder.mCheckView.setCheck(showCheck && item.mChecked, false);
        if (item.type == 1) {
            holder.mTitleView.setText(R.string.add);
            iconView.setIconRes(dark ? -11513776 : -460552,
                    dark ? R.drawable.outline_add_dark_24 : R.drawable.outline_add_black_24);
            return;
        }
        holder.mTitleView.setText(item.title);
        if (item.isFolder && item.imageList != null && !item.imageList.isEmpty()) {
            iconView.setImageList(1, dark ? -11513776 : -460552, item.imageList, PrefSync.secretMode);
        } else if (item.color == 0 || item.color == -460552) {
            Bitmap bitmap = item.iconBitmap;
            if (!MainUtil.isValidBitmap(bitmap)) {
                bitmap = MainListLoader.getDiskBitmap(item.url, PrefSync.secretMode);
            }
            if (MainUtil.isValidBitmap(bitmap)) {
                iconView.setIconPath(item.url, false);
                iconView.setImageBitmap(bitmap);
            } else if (item.isFolder) {
                iconView.setIconRes(-460552, DbBookQuick.getIconRes(-460552));
            } else {
                iconView.setIconText(-460552, R.drawable.outline_public_black_24, item.title, null);
            }
        } else if (item.isFolder) {
            iconView.setIconRes(item.color, DbBookQuick.getIconRes(item.color));
        } else {
            iconView.setTextIcon(item.color, item.title, null);
        }
    }
}
