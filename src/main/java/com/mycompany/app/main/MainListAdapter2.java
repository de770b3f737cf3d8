/*
 * Feeds a RecyclerView from items, an untyped list whose entries are cast to MainItem.ChildItem,
 * and builds every row's views in code. reload starts the date pass on MainApp's task runner and
 * redraws at once, so dates appear later. A drag changes only the in-memory order through
 * moveItem. saveList later writes each changed index through the table chosen by type: DbBookMemo
 * for 37 and DbBookWeb for 17. parentId highlights one item by id, and hiddenFlags, indexed by row
 * position, marks checked rows only while isEdit is true.
 */
package com.mycompany.app.main;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.db.book.DbBookMemo;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.quick.ListDragHelper;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyListChild;
import com.mycompany.app.view.MyRecyclerView;
import com.mycompany.app.view.MyRoundImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of the flat list screen (MainListView2: bookmarks, memos). One row per item of items;
 * in edit mode hiddenFlags holds each row's check and count the number of checked rows. A tapped
 * row goes to clickListener (bookmarks) or opens its menu through moveListener (memos), a
 * bookmark row's more button opens its menu; an item of viewType 2 (the end of the list) is an
 * empty row.
 */
public class MainListAdapter2 extends RecyclerView.Adapter<MainListAdapter2.MainListHolder> {

    /**
     * Holds one row's views so binding needs no lookups; the row view's tag points back to it,
     * which is how the icon loader's callback finds the row.
     */
    public static class MainListHolder extends RecyclerView.ViewHolder {
        public int position;
        /**
         * This field and the view fields below stay null in a holder for an end row (viewType 2),
         * and onBindViewHolder returns early on a null childView.
         */
        public MyListChild childView;
        public MyRoundImage iconView;
        public AppCompatTextView titleText;
        public AppCompatTextView infoText;
        /**
         * Created only when type is 17, otherwise null.
         */
        public MyButtonImage moreButton;

        public MainListHolder(View view) {
            super(view);
        }
    }

    public MainActivity activity;
    public int type;
    public MyRecyclerView recyclerView;
    public MainListLoader loader;
    /**
     * Set when reload sees a non-empty list; nothing in this class clears it.
     */
    public boolean loaded;

    public List items;
    /**
     * Check flag per row position; it can be shorter or longer than items, so every read checks
     * its length.
     */
    public boolean[] hiddenFlags;
    public int count;
    public int index;
    public int sortType;
    /**
     * Id of the highlighted item, or -1 for none; setSelectPosition sets it.
     */
    public long parentId = -1;
    public boolean isEdit;
    public String keyword;
    public String dateFormat;

    // 드래그 (MainListView2$38) / 행 메뉴 (MainListView2$39)
    public ListDragHelper.ListDragListener listener;
    public MainListAdapter.ListMoreListener moveListener;
    // 행 누름 (책갈피 목록 17: 폴더 열기, 책갈피 열기); 없으면 행 메뉴
    public ListClickListener clickListener;

    public interface ListClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemViewType(int position) {
        MainItem.ChildItem item = getChildItem(position);
        // Only two view types reach onCreateViewHolder: 2 for the end row and 0 for everything
        // else, so viewType 1 rows use the normal row layout.
        return item != null && item.viewType == 2 ? 2 : 0;
    }

    /**
     * Shows new items: their dates are made on the executor (MainListAdapter2$10) and the rows
     * drawn again.
     */
    public final void reload() {
        // A null or empty list skips the date pass but is still redrawn, which clears the rows.
        if (items != null && !items.isEmpty()) {
            loaded = true;
            // The task reads items again and redraws only if that same list is still current, so
            // the pass for a newer list wins.
            MainApp.runTask(activity, new MainListAdapter2$10(this));
        }
        // Redraws now with whatever dateText the items already have.
        notifyDataSetChanged();
    }

    // 옮길 수 있는 행: 둘 다 아이템 행 (끝 행 제외)
    public final boolean canMove(int from, int to) {
        MainItem.ChildItem fromItem = getChildItem(from);
        MainItem.ChildItem toItem = getChildItem(to);
        return fromItem != null && toItem != null && fromItem.viewType != 2 && toItem.viewType != 2;
    }

    /**
     * Moves the row at from to to in items; false when nothing moves. The order is written by
     * saveList.
     */
    public final boolean moveItem(int from, int to) {
        // Refuses same-position moves and any move that touches the end row or an out-of-range
        // position, so the end row keeps its index.
        if (from == to || !canMove(from, to)) {
            return false;
        }
        // Removing and then inserting shifts the rows in between: moving 0 to 2 in [A,B,C] gives
        // [B,C,A].
        Object item = items.remove(from);
        items.add(to, item);
        return true;
    }

    /**
     * Writes the rows' order (their place in items) to the list's table; run off the main
     * thread.
     */
    public final void saveList() {
        if (items == null || activity == null) {
            return;
        }
        // Writes only items whose stored order differs from their index. After [A,B,C] becomes
        // [B,C,A], all three are written, while rows past the moved range are left untouched.
        for (int i = 0; i < items.size(); i++) {
            MainItem.ChildItem item = (MainItem.ChildItem) items.get(i);
            if (item == null || item.viewType == 2 || item.order == i) {
                continue;
            }
            // position is updated together with order so the item matches its row before the next
            // bind.
            item.position = i;
            item.order = i;
            // Any other type changes only the in-memory fields.
            if (type == 37) {
                DbBookMemo.updateOrder(activity, item.id, i);
            } else if (type == 17) {
                DbBookWeb.updateOrder(activity, item, i);
            }
        }
    }

    // 선택 표시할 행 (-1: 없음)
    public final void setSelectPosition(int position) {
        MainItem.ChildItem item = getChildItem(position);
        // A position out of range or holding a null entry clears the highlight. The whole list is
        // redrawn because the previously highlighted row is not tracked.
        parentId = item == null ? -1 : item.id;
        notifyDataSetChanged();
    }

    // 경로가 같은 아이템의 id (없으면 -1)
    public final long indexOfPath(String path) {
        if (items == null || TextUtils.isEmpty(path)) {
            return -1;
        }
        for (Object obj : items) {
            MainItem.ChildItem item = (MainItem.ChildItem) obj;
            // Comparison ignores case and the first match wins; unlike toPosition, end rows are
            // not skipped here.
            if (item != null && path.equalsIgnoreCase(item.path)) {
                return item.id;
            }
        }
        return -1;
    }

    // id의 행 위치 (없으면 -1)
    public final int toPosition(long id) {
        if (items == null) {
            return -1;
        }
        for (int i = 0; i < items.size(); i++) {
            MainItem.ChildItem item = (MainItem.ChildItem) items.get(i);
            if (item != null && item.viewType != 2 && item.id == id) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public final MainItem.ChildItem getChildItem(int position) {
        // Returns null instead of throwing for a null list or an index outside 0..size-1, so
        // callers such as canMove and setSelectPosition can pass -1.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return (MainItem.ChildItem) items.get(position);
    }

    // 체크된 아이템의 id
    public final List<Long> getCheckedIds() {
        ArrayList<Long> list = new ArrayList<>();
        if (hiddenFlags == null || items == null) {
            return list;
        }
        // Reads only indices present in both lists: with 5 flags and 3 items, flags 3 and 4 are
        // ignored.
        int size = Math.min(hiddenFlags.length, items.size());
        for (int i = 0; i < size; i++) {
            MainItem.ChildItem item = (MainItem.ChildItem) items.get(i);
            if (hiddenFlags[i] && item != null) {
                list.add(item.id);
            }
        }
        return list;
    }

    @Override
    public MainListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // End rows are a bare View one item height tall with no tag, so the loader callback
        // ignores them.
        if (viewType == 2) {
            View end = new View(parent.getContext());
            end.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    MainApp.itemHeight));
            return new MainListHolder(end);
        }
        MyListChild row = new MyListChild(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // A row grows with a long title but is never shorter than the icon frame.
        row.setMinimumHeight(MainApp.itemHeight);

        LinearLayout line = new LinearLayout(parent.getContext());
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setGravity(Gravity.CENTER_VERTICAL);
        row.addView(line, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout iconFrame = new FrameLayout(parent.getContext());
        line.addView(iconFrame, MainApp.itemHeight, MainApp.itemHeight);
        MyRoundImage iconView = new MyRoundImage(parent.getContext());
        iconView.setCircleRadius(MainApp.circleRadius);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        iconParams.gravity = Gravity.CENTER;
        iconFrame.addView(iconView, iconParams);

        LinearLayout texts = new LinearLayout(parent.getContext());
        texts.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 lets the text column take the space the icon frame and the more
        // button leave.
        line.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        AppCompatTextView titleText = new AppCompatTextView(parent.getContext(), null);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        texts.addView(titleText);
        AppCompatTextView infoText = new AppCompatTextView(parent.getContext(), null);
        infoText.setSingleLine(true);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        texts.addView(infoText);

        // 책갈피 목록: 행 메뉴는 더보기 버튼 (길게 누르면 끌어서 정렬)
        MyButtonImage moreButton = null;
        if (type == 17) {
            moreButton = new MyButtonImage(parent.getContext());
            moreButton.setScaleType(android.widget.ImageView.ScaleType.CENTER);
            line.addView(moreButton, MainApp.itemHeight, MainApp.itemHeight);
        }

        MainListHolder holder = new MainListHolder(row);
        holder.childView = row;
        holder.iconView = iconView;
        holder.titleText = titleText;
        holder.infoText = infoText;
        holder.moreButton = moreButton;
        row.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MainListHolder holder, int position) {
        holder.position = position;
        MainItem.ChildItem item = getChildItem(position);
        if (item == null || holder.childView == null) {
            return;
        }
        boolean dark = MainApp.isDarkMode;
        item.position = position;
        holder.titleText.setText(TextUtils.isEmpty(item.title) ? item.text : item.title);
        holder.titleText.setTextColor(dark ? -328966 : Color.BLACK);
        // Shows the formatted date once the date pass has filled it, or else the path, and hides
        // the line when both are empty.
        String info = !TextUtils.isEmpty(item.dateText) ? item.dateText : item.path;
        holder.infoText.setText(info);
        holder.infoText.setTextColor(dark ? -328966 : -10395295);
        holder.infoText.setVisibility(TextUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        // The item's own icon is set first, so a recycled row never shows the previous item's
        // bitmap while a load for this item is pending.
        holder.iconView.setIconRes(item.iconColor, item.iconRes);
        // Checks count only in edit mode. The row is activated when it is checked or when its item
        // is the one selected by parentId.
        boolean checked = isEdit && hiddenFlags != null && position < hiddenFlags.length && hiddenFlags[position];
        holder.childView.setActivated(checked || item.id == parentId);
        // Items with iconType 0 keep the resource icon. Others are queued with the row view, and
        // its tag lets the callback drop results for a row rebound to another item.
        if (loader != null && item.iconType != 0) {
            loader.queueLoad(item, holder.childView);
        }
        // Listeners read getBindingAdapterPosition at click time rather than the bound position,
        // so a row moved by a drag reports where it is now.
        holder.childView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(holder.getBindingAdapterPosition());
            } else if (moveListener != null) {
                moveListener.showChildMenu(v, holder.getBindingAdapterPosition());
            }
        });
        if (holder.moreButton != null) {
            // the ".." row (viewType 1) has no menu
            holder.moreButton.setVisibility(item.viewType == 1 ? View.GONE : View.VISIBLE);
            holder.moreButton.setImageResource(dark ? R.drawable.outline_more_vert_dark_24 : R.drawable.outline_more_vert_black_24);
            // The more button always opens the menu, even when clickListener is set.
            holder.moreButton.setOnClickListener(v -> {
                if (moveListener != null) {
                    moveListener.showChildMenu(v, holder.getBindingAdapterPosition());
                }
            });
        }
    }
}
