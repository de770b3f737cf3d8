/*
 * Builds every row in code and keeps its views in a holder stored as the row's tag, so recycled
 * rows are found again and rebound rather than rebuilt. getChildView turns a group and child index
 * into a flat position and refreshChildView binds the item found there. Check changes go through
 * putChecked, then updateGroupCheck, then refreshRows, which rebinds only the rows on screen in
 * place, flipping icons when animated, instead of redrawing the whole list. The adapter never
 * allocates the select arrays: callers must size them to the flat list and the group list before
 * select mode is used. newList attaches the adapter, and showConfig feeds it loaded data.
 */
package com.mycompany.app.main;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.mycompany.app.fragment.FragmentExpandView;
import com.mycompany.app.list.ListTask;
import com.mycompany.app.pref.PrefUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyButtonCheck;
import com.mycompany.app.view.MyButtonImage;
import com.mycompany.app.view.MyEditPure;
import com.mycompany.app.view.MyLineRelative;
import com.mycompany.app.view.MyListChild;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;
import com.mycompany.app.view.MyRoundImage;
import com.mycompany.app.view.MySwitchView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Adapter of the expandable list screen (MainListView). Children are held in one flat list
 * (selected); a group covers childCount children from its startPos, so a child's flat position is
 * the group's startPos plus its index in the group. In select mode childChecks, groupChecks and
 * groupCounts hold the check state, and selectCount the number of checked children.
 */
public class MainListAdapter extends BaseExpandableListAdapter {

    // 자식/그룹 더보기 버튼
    public interface ListMoreListener {
        /**
         * position is the flat index into selected, not the child's index within its group.
         */
        void showChildMenu(View view, int position);

        void showGroupMenu(View view, int groupPosition);
    }

    // 아이콘 영역 선택 토글
    public interface ListRectListener {
        /**
         * Called with the flat position when the icon area is tapped in select mode; the adapter
         * changes no check itself, and the listener decides what the tap does.
         */
        void toggleItemCheck(int position);
    }

    // 길게 누름 (호출되는 메서드 없음)
    public interface ListHeadListener {
    }

    /**
     * Made once per group row view; groupPosition is rewritten on every bind, so the click
     * listeners set at creation always act on the group the row currently shows.
     */
    public static class GroupHolder {
        public int groupPosition;
        public MyLineRelative itemRow;
        public TextView nameText;
        public TextView countText;
        public FrameLayout checkLayout;
        public MyRoundImage checkImage;
        public MyButtonCheck folderCheck;
        public FrameLayout buttonLayout;
        public MyButtonImage moreButton;
        public MyButtonCheck selectCheck;
    }

    /**
     * position is the flat index of the bound item and is set before the row is bound; refreshRows
     * and the click listeners read it later.
     */
    public static class ChildHolder {
        public int position;
        public int groupPosition;
        public int itemType;
        public MyListChild childView;
        public MyRoundImage thumbView;
        public MyRoundImage iconView;
        public TextView titleText;
        public TextView infoText;
        public MyButtonImage actionView;
        public MySwitchView checkButton;
        public MyButtonImage moreButton;
    }

    public Context context;
    public int listType;
    public boolean showHeader;
    public FragmentExpandView listView;
    /**
     * Cleared by reload so that thumbnails are read again.
     */
    public SparseArray cacheArray;
    public boolean enabled;
    public boolean isRunning;
    /**
     * Receives items whose thumbnail still has to be loaded; reload drops its pending items.
     */
    public MainListLoader loader;

    /**
     * GroupItem entries, set from a list task's config by showConfig.
     */
    public List groupList;
    /**
     * The flat list of ChildItem entries; a null entry hides its row and cannot be checked.
     */
    public List selected;
    public int index;
    public boolean isAll;
    public boolean albumMode;
    public boolean autoExpand;
    /**
     * Flat positions below this count are headers: they cannot be checked and getItemCount leaves
     * them out.
     */
    public int headerCount;
    public String keyword;
    public String dateFormat;

    public boolean selectMode;
    /**
     * Each index is a group position; an entry is true when every child of that group is checked.
     */
    public boolean[] groupChecks;
    public int[] groupCounts;
    /**
     * Indexed by flat position. putChecked alone changes it and moves selectCount with it, so the
     * count matches the number of true entries as long as nothing else writes the array.
     */
    public boolean[] childChecks;
    public int selectCount;
    public int checkedGroupCount;
    /**
     * Flat position of the highlighted child, or -1 for none; the child row and its group header
     * are tinted from it.
     */
    public int lastSelectedChild = -1;
    /**
     * Flat position of the row drawn as pressed (activated), or -1 for none.
     */
    public int pressedPos = -1;

    public boolean searchMode;
    public MyEditPure searchEdit;
    public boolean groupClicked;
    public int clickedGroup = -1;
    public int groupId;

    public ListMoreListener moreListener;
    public ListRectListener rectListener;
    public ListHeadListener longClickListener;
    public ArrayList<MyPopupAdapter.PopMenuItem> popupItems;
    public MyPopupMenu.MyPopupListener popupListener;
    public View.OnClickListener itemListener;
    public SparseBooleanArray itemStates;

    /**
     * Compiled once on first use by getIconTextColor.
     */
    public Pattern iconPattern;

    //--------------------------------------------------//
    // 그룹
    //--------------------------------------------------//
    @Override
    public int getGroupCount() {
        // With no group list the adapter is empty rather than failing.
        return groupList == null ? 0 : groupList.size();
    }

    @Override
    public MainItem.GroupItem getGroup(int groupPosition) {
        if (groupList == null || groupPosition < 0 || groupPosition >= groupList.size()) {
            return null;
        }
        return (MainItem.GroupItem) groupList.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // With hasStableIds false the list view does not keep rows across data changes by id, so
        // the position serves as id.
        return groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        MainItem.GroupItem group = getGroup(groupPosition);
        return group == null ? 0 : group.childCount;
    }

    @Override
    public MainItem.ChildItem getChild(int groupPosition, int childPosition) {
        MainItem.GroupItem group = getGroup(groupPosition);
        if (group == null) {
            return null;
        }
        // May return null when the group's range runs past the end of the flat list.
        return getChildItem(group.startPos + childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        MainItem.GroupItem group = getGroup(groupPosition);
        // The flat position serves as the child's id; with no such group the index within the
        // group is used instead.
        return group == null ? childPosition : group.startPos + childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child shares the adapter's single enabled flag, which newList sets to true.
        return enabled;
    }

    //--------------------------------------------------//
    // 자식 (평면 위치)
    //--------------------------------------------------//
    public final MainItem.ChildItem getChildItem(int position) {
        if (selected == null || position < 0 || position >= selected.size()) {
            return null;
        }
        // Elements must be ChildItem or null; the raw list is cast here.
        return (MainItem.ChildItem) selected.get(position);
    }

    // 헤더를 뺀 아이템 수
    public final int getItemCount() {
        if (selected == null) {
            return 0;
        }
        // For 12 entries with headerCount 2 this gives 10; the max keeps it at 0 when the header
        // count exceeds the list size.
        return Math.max(selected.size() - headerCount, 0);
    }

    // 자식 위치가 속한 그룹
    public final int getGroupPosition(int position) {
        if (groupList == null || position < 0) {
            return -1;
        }
        int size = groupList.size();
        // Linear scan over the half-open range [startPos, startPos + childCount): a group at
        // startPos 4 with childCount 3 holds 4, 5 and 6, and 7 falls to the next group. A group
        // with childCount 0 never matches.
        for (int i = 0; i < size; i++) {
            MainItem.GroupItem group = (MainItem.GroupItem) groupList.get(i);
            if (group != null && position >= group.startPos && position < group.startPos + group.childCount) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The row position of a child in listView, for setSelectionFromTop. A child of a collapsed
     * group gives its group's row. -1 without a view or for an unknown child.
     */
    public final int getGroupIndex(int position) {
        int groupPosition = getGroupPosition(position);
        if (listView == null || groupPosition == -1) {
            return -1;
        }
        MainItem.GroupItem group = getGroup(groupPosition);
        // The child's index within its group is its flat position minus the group's startPos.
        int flat = listView.getFlatListPosition(
                ExpandableListView.getPackedPositionForChild(groupPosition, position - group.startPos));
        // A negative result is taken to mean the child has no row of its own, so the row of its
        // group is used instead.
        if (flat < 0) {
            flat = listView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition));
        }
        return flat;
    }

    public final List<MainItem.ChildItem> getGroupChildren(int groupPosition) {
        MainItem.GroupItem group = getGroup(groupPosition);
        if (group == null || selected == null) {
            return null;
        }
        ArrayList<MainItem.ChildItem> list = new ArrayList<>();
        // Clamped to the list, so a group whose range runs past the end gives a shorter list, and
        // null slots are skipped; the result can therefore hold fewer than childCount items.
        int end = Math.min(group.startPos + group.childCount, selected.size());
        for (int i = Math.max(group.startPos, 0); i < end; i++) {
            MainItem.ChildItem item = (MainItem.ChildItem) selected.get(i);
            if (item != null) {
                list.add(item);
            }
        }
        return list;
    }

    // 전송할 목록: 모든 아이템
    public final List<MainItem.ChildItem> getCastList() {
        // Null, not an empty list, when there is nothing to send; header entries are included if
        // they are not null.
        if (selected == null || selected.isEmpty()) {
            return null;
        }
        ArrayList<MainItem.ChildItem> list = new ArrayList<>();
        for (Object item : selected) {
            if (item != null) {
                list.add((MainItem.ChildItem) item);
            }
        }
        return list;
    }

    public final boolean isDisabled(int position) {
        // Header positions and null slots can never be checked.
        return position < headerCount || getChildItem(position) == null;
    }

    //--------------------------------------------------//
    // 선택 상태
    //--------------------------------------------------//
    public final boolean isChildChecked(int position) {
        // False outside select mode even when childChecks still holds true entries, so leaving
        // select mode hides every check without clearing the array.
        return selectMode && childChecks != null && position >= 0 && position < childChecks.length
                && childChecks[position];
    }

    public final boolean isGroupChecked(int groupPosition) {
        return selectMode && groupChecks != null && groupPosition >= 0 && groupPosition < groupChecks.length
                && groupChecks[groupPosition];
    }

    public final boolean isAllSelected() {
        // Compared with getItemCount, which leaves out headers: 10 items with 10 checked is true,
        // and an empty list is false because selectCount must be above zero.
        return selectCount > 0 && selectCount >= getItemCount();
    }

    // 자식 하나 선택/해제
    public final void setChecked(int position, boolean checked) {
        // No redraw when the check did not change or the row cannot be checked.
        if (!putChecked(position, checked)) {
            return;
        }
        // An unknown position gives group -1, and updateGroupCheck then does nothing.
        updateGroupCheck(getGroupPosition(position));
        refreshRows(true);
    }

    // 그룹의 모든 자식 선택/해제
    public final void setGroupChecked(int groupPosition, boolean checked) {
        MainItem.GroupItem group = getGroup(groupPosition);
        if (group == null) {
            return;
        }
        int end = group.startPos + group.childCount;
        // putChecked skips disabled and out-of-range positions, so a group holding a null row
        // stops short of all checked.
        for (int i = group.startPos; i < end; i++) {
            putChecked(i, checked);
        }
        updateGroupCheck(groupPosition);
        refreshRows(true);
    }

    // 전체 선택/해제. 선택 배열이 없으면 아이템의 체크만 지움
    public final void setAllSelected(boolean checked) {
        if (childChecks == null) {
            if (selected != null) {
                for (Object item : selected) {
                    if (item != null) {
                        ((MainItem.ChildItem) item).isChecked = false;
                    }
                }
            }
            selectCount = 0;
            refreshRows(true);
            return;
        }
        // Goes over the flat list size; putChecked ignores any index past the end of childChecks.
        int size = selected == null ? 0 : selected.size();
        for (int i = 0; i < size; i++) {
            putChecked(i, checked);
        }
        int groupCount = getGroupCount();
        // Every group is counted again, since any of them may have changed.
        for (int i = 0; i < groupCount; i++) {
            updateGroupCheck(i);
        }
        refreshRows(true);
    }

    public final List<MainItem.ChildItem> getSelectedItems() {
        ArrayList<MainItem.ChildItem> list = new ArrayList<>();
        if (childChecks == null || selected == null) {
            return list;
        }
        // Only indexes that both arrays have are read; the items come back in flat order.
        int size = Math.min(childChecks.length, selected.size());
        for (int i = 0; i < size; i++) {
            if (childChecks[i] && selected.get(i) != null) {
                list.add((MainItem.ChildItem) selected.get(i));
            }
        }
        return list;
    }

    public final List<Long> getCheckedIds() {
        ArrayList<Long> list = new ArrayList<>();
        for (MainItem.ChildItem item : getSelectedItems()) {
            list.add(item.id);
        }
        return list;
    }

    public final List<String> getCheckedPaths() {
        ArrayList<String> list = new ArrayList<>();
        for (MainItem.ChildItem item : getSelectedItems()) {
            if (!TextUtils.isEmpty(item.path)) {
                list.add(item.path);
            }
        }
        return list;
    }

    /**
     * Sets one check without redrawing. Returns false when nothing changed: no select arrays, a
     * disabled row or the same state.
     */
    private boolean putChecked(int position, boolean checked) {
        // Any of these makes the call a no-op that returns false, so callers may pass unchecked
        // positions.
        if (childChecks == null || position < 0 || position >= childChecks.length || isDisabled(position)) {
            return false;
        }
        if (childChecks[position] == checked) {
            return false;
        }
        childChecks[position] = checked;
        // Moves only on a real change: checking an already checked row leaves selectCount as it
        // was, e.g. 3 stays 3.
        selectCount += checked ? 1 : -1;
        MainItem.ChildItem item = getChildItem(position);
        if (item != null) {
            // The item carries the same state, so code holding only the item can see the check.
            item.isChecked = checked;
        }
        return true;
    }

    // 그룹의 선택 수와 전체 선택 여부를 다시 계산
    private void updateGroupCheck(int groupPosition) {
        MainItem.GroupItem group = getGroup(groupPosition);
        if (group == null || childChecks == null) {
            return;
        }
        int count = 0;
        // Clamped to childChecks, so a range past the array end is counted only up to the end.
        int end = Math.min(group.startPos + group.childCount, childChecks.length);
        for (int i = Math.max(group.startPos, 0); i < end; i++) {
            if (childChecks[i]) {
                count++;
            }
        }
        group.checkCount = count;
        group.allChecked = count > 0 && count == group.childCount;
        // The group arrays are optional and are written only where they reach this group.
        if (groupCounts != null && groupPosition < groupCounts.length) {
            groupCounts[groupPosition] = count;
        }
        if (groupChecks != null && groupPosition < groupChecks.length) {
            groupChecks[groupPosition] = group.allChecked;
        }
    }

    //--------------------------------------------------//
    // 강조 표시
    //--------------------------------------------------//
    /**
     * Marks the selected child. Returns true only when the mark moved; rows are redrawn then.
     */
    public final boolean setSelectedChild(int position, boolean animate) {
        if (lastSelectedChild == position) {
            return false;
        }
        // A full redraw is used because the tint of the group header also follows this position.
        lastSelectedChild = position;
        notifyDataSetChanged();
        return true;
    }

    // 스크롤 후 눌림 표시
    public final void selectPosition(int position) {
        pressedPos = position;
        // Rows are rebound in place without the flip animation.
        refreshRows(false);
    }

    public final void clearSelection() {
        if (pressedPos == -1) {
            return;
        }
        pressedPos = -1;
        refreshRows(false);
    }

    // 썸네일을 새로 읽도록 다시 그림
    public final void reload() {
        if (cacheArray != null) {
            // With the cached bitmaps gone, each row goes back to its icon and queues its
            // thumbnail again on the next bind.
            cacheArray.clear();
        }
        if (loader != null) {
            loader.pendingItems = null;
        }
        notifyDataSetChanged();
    }

    public final Pattern getIconTextColor() {
        if (iconPattern == null) {
            // Matches one ASCII punctuation character; it is handed to setIconText for list type
            // 18.
            iconPattern = Pattern.compile("\\p{Punct}");
        }
        return iconPattern;
    }

    //--------------------------------------------------//
    // 그룹 뷰
    //--------------------------------------------------//
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        View view = convertView;
        // A recycled view is reused only if its tag is a group holder; any other view is replaced
        // with a fresh group row.
        if (view == null || !(view.getTag() instanceof GroupHolder)) {
            holder = new GroupHolder();
            view = createGroupView(parent.getContext(), holder);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) view.getTag();
        }
        // Written before the early return below, so the click listeners of a hidden header also
        // hold the right group.
        holder.groupPosition = groupPosition;
        MainItem.GroupItem group = getGroup(groupPosition);
        // A group of type 1 or without a title shows no header row.
        if (group == null || group.type == 1 || TextUtils.isEmpty(group.title)) {
            // The row view stays in the list but shows nothing, since its parts are gone.
            holder.itemRow.setVisibility(View.GONE);
            holder.checkLayout.setVisibility(View.GONE);
            holder.buttonLayout.setVisibility(View.GONE);
            return view;
        }
        boolean dark = MainApp.isDarkMode;
        holder.itemRow.setVisibility(View.VISIBLE);
        holder.itemRow.setBackgroundResource(dark ? R.drawable.selector_list_back_dark : R.drawable.selector_list_back);
        holder.nameText.setText(group.title);
        holder.nameText.setSingleLine(PrefUtil.isSingleEnabled(listType));
        // The group holding the selected child is tinted when highlightGroup is on.
        if (PrefUtil.isAlbumOptionEnabled(listType) && lastSelectedChild != -1
                && groupPosition == getGroupPosition(lastSelectedChild)) {
            holder.nameText.setTextColor(-769226);
        } else {
            holder.nameText.setTextColor(dark ? -328966 : Color.BLACK);
        }
        if (PrefUtil.isDetailEnabled(listType)) {
            int countRes = group.childCount > 1 ? R.string.items : R.string.item;
            // childCount 2 gives "2" followed by the plural string; 1 and 0 use the singular one.
            holder.countText.setText(group.childCount + context.getString(countRes));
            holder.countText.setTextColor(dark ? -328966 : -10395295);
            holder.countText.setVisibility(View.VISIBLE);
        } else {
            holder.countText.setVisibility(View.GONE);
        }

        boolean checked = isGroupChecked(groupPosition);
        holder.checkLayout.setVisibility(View.VISIBLE);
        holder.itemRow.setActivated(checked);
        if (checked) {
            holder.folderCheck.setVisibility(View.INVISIBLE);
            // Scale is reset because a flip animation on a recycled row may have left it partly
            // scaled.
            holder.checkImage.setScaleX(1.0f);
            holder.checkImage.setVisibility(View.VISIBLE);
        } else {
            holder.checkImage.setVisibility(View.INVISIBLE);
            holder.folderCheck.setScaleX(1.0f);
            holder.folderCheck.setVisibility(View.VISIBLE);
        }
        // A plain bind never animates; flips happen only in refreshRows.
        bindGroupButtons(holder, checked, false);
        return view;
    }

    private View createGroupView(Context viewContext, GroupHolder holder) {
        RelativeLayout frame = new RelativeLayout(viewContext);
        // A row inside a list view needs list view layout params.
        frame.setLayoutParams(new AbsListViewParams());

        // The count text is placed below the name through this generated id.
        int nameId = View.generateViewId();
        MyLineRelative row = new MyLineRelative(viewContext);
        // The start padding of one item height leaves room for the check area, an item-height
        // square laid over the start of the frame.
        row.setPadding(MainApp.itemHeight, MainApp.padding, MainApp.iconSize, MainApp.padding);
        row.setMinimumHeight(MainApp.itemHeight);
        row.setGravity(Gravity.CENTER_VERTICAL);
        frame.addView(row, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppCompatTextView nameText = new AppCompatTextView(viewContext, null);
        nameText.setId(nameId);
        nameText.setSingleLine(true);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        row.addView(nameText, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppCompatTextView countText = new AppCompatTextView(viewContext, null);
        countText.setSingleLine(true);
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        countText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams countParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        countParams.addRule(RelativeLayout.BELOW, nameId);
        countParams.topMargin = MainApp.smallPadding;
        row.addView(countText, countParams);

        FrameLayout checkLayout = new FrameLayout(viewContext);
        frame.addView(checkLayout, MainApp.itemHeight, MainApp.itemHeight);

        MyRoundImage checkImage = new MyRoundImage(viewContext);
        checkImage.setCircleRadius(MainApp.circleRadius);
        checkImage.setIconRes(-6381922, R.drawable.outline_check_white_24);
        checkImage.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(MainApp.smallIconSize, MainApp.smallIconSize);
        imageParams.gravity = Gravity.CENTER;
        checkLayout.addView(checkImage, imageParams);

        MyButtonCheck folderCheck = new MyButtonCheck(viewContext);
        folderCheck.setImageRes(R.drawable.baseline_folder_white_24, R.drawable.outline_folder_white_24);
        folderCheck.setBgNorColor(Color.BLACK);
        FrameLayout.LayoutParams folderParams = new FrameLayout.LayoutParams(MainApp.smallIconSize, MainApp.smallIconSize);
        folderParams.gravity = Gravity.CENTER;
        checkLayout.addView(folderCheck, folderParams);

        FrameLayout buttonLayout = new FrameLayout(viewContext);
        buttonLayout.setVisibility(View.GONE);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(MainApp.iconSize, MainApp.itemHeight);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        frame.addView(buttonLayout, buttonParams);

        MyButtonImage moreButton = new MyButtonImage(viewContext);
        moreButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        moreButton.setVisibility(View.GONE);
        buttonLayout.addView(moreButton, new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.itemHeight));

        MyButtonCheck selectCheck = new MyButtonCheck(viewContext);
        selectCheck.setVisibility(View.GONE);
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.itemHeight);
        checkParams.gravity = Gravity.END;
        buttonLayout.addView(selectCheck, checkParams);

        holder.itemRow = row;
        holder.nameText = nameText;
        holder.countText = countText;
        holder.checkLayout = checkLayout;
        holder.checkImage = checkImage;
        holder.folderCheck = folderCheck;
        holder.buttonLayout = buttonLayout;
        holder.moreButton = moreButton;
        holder.selectCheck = selectCheck;
        // Both read the row's group when tapped, so they are set once per row view.
        moreButton.setOnClickListener(view -> {
            if (moreListener != null) {
                moreListener.showGroupMenu(view, holder.groupPosition);
            }
        });
        // The check button acts like a long press on the group row: the list view toggles
        // the group and updates its counter.
        selectCheck.setOnClickListener(view -> performGroupToggle(holder.groupPosition));
        return frame;
    }

    // 그룹의 더보기 / 선택 버튼. 더보기는 선택 모드 밖에서, 선택 버튼은 선택 모드에서만 보임
    private void bindGroupButtons(final GroupHolder holder, boolean checked, boolean animate) {
        boolean dark = MainApp.isDarkMode;
        // The more button and the select button never show together: one needs select mode off,
        // the other needs it on.
        boolean showMore = moreListener != null && !selectMode;
        boolean showCheck = rectListener != null && selectMode;
        holder.buttonLayout.setVisibility(showMore || showCheck ? View.VISIBLE : View.GONE);
        if (showMore) {
            holder.moreButton.setImageResource(dark ? R.drawable.outline_more_vert_dark_24 : R.drawable.outline_more_vert_black_24);
            holder.moreButton.setBgPreColor(dark ? -12632257 : 553648128);
            holder.moreButton.setVisibility(View.VISIBLE);
        } else {
            holder.moreButton.setVisibility(View.GONE);
        }
        if (showCheck) {
            holder.selectCheck.setImageRes(dark ? R.drawable.baseline_check_circle_dark_24 : R.drawable.baseline_check_circle_black_24,
                    dark ? R.drawable.outline_radio_button_unchecked_dark_24 : R.drawable.outline_radio_button_unchecked_black_24);
            holder.selectCheck.setBgPreColor(dark ? -12632257 : 553648128);
            holder.selectCheck.setVisibility(View.VISIBLE);
            // The button follows the group's all-checked state.
            holder.selectCheck.setCheck(checked, animate);
        } else {
            holder.selectCheck.setVisibility(View.GONE);
        }
    }

    private void performGroupToggle(int groupPosition) {
        if (listView == null) {
            return;
        }
        AdapterView.OnItemLongClickListener longClick = listView.getOnItemLongClickListener();
        // Converts the group to its row in the list view, then to an index among the views on
        // screen.
        int flat = listView.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(groupPosition));
        View row = flat < 0 ? null : listView.getChildAt(flat - listView.getFirstVisiblePosition());
        // Nothing happens when no long-click listener is set or the group's row is off screen.
        if (longClick != null && row != null) {
            longClick.onItemLongClick(listView, row, flat, getGroupId(groupPosition));
        }
    }

    //--------------------------------------------------//
    // 자식 뷰
    //--------------------------------------------------//
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        View view = convertView;
        if (view == null || !(view.getTag() instanceof ChildHolder)) {
            holder = new ChildHolder();
            view = createChildView(parent.getContext(), holder);
            view.setTag(holder);
        } else {
            holder = (ChildHolder) view.getTag();
        }
        MainItem.GroupItem group = getGroup(groupPosition);
        holder.groupPosition = groupPosition;
        // Flat position of this child; a missing group is counted as starting at 0.
        holder.position = (group == null ? 0 : group.startPos) + childPosition;
        MainItem.ChildItem item = getChildItem(holder.position);
        if (item == null) {
            // A null or out-of-range item hides the row's content instead of failing.
            holder.childView.setVisibility(View.GONE);
            return view;
        }
        holder.childView.setVisibility(View.VISIBLE);
        refreshChildView(holder, item);
        return view;
    }

    private View createChildView(Context viewContext, ChildHolder holder) {
        MyListChild row = new MyListChild(viewContext);
        row.setLayoutParams(new AbsListViewParams());
        row.setMinimumHeight(MainApp.itemHeight);
        row.setPadding(0, MainApp.padding, 0, MainApp.padding);

        FrameLayout iconFrame = new FrameLayout(viewContext);
        iconFrame.setId(View.generateViewId());
        // The thumb and the check icon sit stacked in this one square frame, so a flip swaps them
        // in place; bindChildButtons reaches this frame as the thumb's parent.
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(MainApp.itemHeight, MainApp.itemHeight);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(iconFrame, iconParams);

        MyRoundImage thumbView = new MyRoundImage(viewContext);
        thumbView.setCircleRadius(MainApp.circleRadius);
        FrameLayout.LayoutParams thumbParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        thumbParams.gravity = Gravity.CENTER;
        iconFrame.addView(thumbView, thumbParams);

        MyRoundImage iconView = new MyRoundImage(viewContext);
        iconView.setCircleRadius(MainApp.circleRadius);
        iconView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams checkParams = new FrameLayout.LayoutParams(MainApp.iconSize, MainApp.iconSize);
        checkParams.gravity = Gravity.CENTER;
        iconFrame.addView(iconView, checkParams);

        LinearLayout buttonLayout = new LinearLayout(viewContext);
        // The text column is laid out between the icon frame and this button layout through their
        // generated ids.
        buttonLayout.setId(View.generateViewId());
        buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.itemHeight);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        buttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(buttonLayout, buttonParams);

        MyButtonImage actionView = new MyButtonImage(viewContext);
        actionView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        actionView.setVisibility(View.GONE);
        buttonLayout.addView(actionView, MainApp.iconSize, MainApp.itemHeight);

        MySwitchView checkButton = new MySwitchView(viewContext);
        checkButton.setVisibility(View.GONE);
        buttonLayout.addView(checkButton, ViewGroup.LayoutParams.WRAP_CONTENT, MainApp.itemHeight);

        MyButtonImage moreButton = new MyButtonImage(viewContext);
        moreButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        moreButton.setVisibility(View.GONE);
        buttonLayout.addView(moreButton, MainApp.iconSize, MainApp.itemHeight);

        LinearLayout textLayout = new LinearLayout(viewContext);
        textLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.END_OF, iconFrame.getId());
        textParams.addRule(RelativeLayout.START_OF, buttonLayout.getId());
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        row.addView(textLayout, textParams);

        AppCompatTextView titleText = new AppCompatTextView(viewContext, null);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
        textLayout.addView(titleText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        AppCompatTextView infoText = new AppCompatTextView(viewContext, null);
        infoText.setSingleLine(true);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        infoText.setVisibility(View.GONE);
        textLayout.addView(infoText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        holder.childView = row;
        holder.thumbView = thumbView;
        holder.iconView = iconView;
        holder.titleText = titleText;
        holder.infoText = infoText;
        holder.actionView = actionView;
        holder.checkButton = checkButton;
        holder.moreButton = moreButton;
        return row;
    }

    /**
     * Binds one row to its item: texts, icon or thumbnail, the check state and the buttons.
     */
    public final void refreshChildView(ChildHolder holder, MainItem.ChildItem item) {
        if (holder == null || item == null || holder.childView == null) {
            return;
        }
        boolean dark = MainApp.isDarkMode;
        holder.itemType = item.itemType;
        // Binding writes back into the item, so its position and list type follow the row it was
        // last bound to.
        item.position = holder.position;
        item.listType = listType;

        // Falls back to name when the title is empty.
        String title = TextUtils.isEmpty(item.title) ? item.name : item.title;
        holder.titleText.setText(title);
        holder.titleText.setSingleLine(PrefUtil.isSingleEnabled(listType));
        // The selected child is tinted when highlight is on for this list type.
        if (holder.position == lastSelectedChild && PrefUtil.isAlbumOptionEnabled(listType)) {
            holder.titleText.setTextColor(-769226);
        } else {
            holder.titleText.setTextColor(dark ? -328966 : Color.BLACK);
        }
        String info = getInfoText(item);
        if (PrefUtil.isDetailEnabled(listType) && !TextUtils.isEmpty(info)) {
            holder.infoText.setText(info);
            holder.infoText.setTextColor(dark ? -328966 : -10395295);
            holder.infoText.setVisibility(View.VISIBLE);
        } else {
            holder.infoText.setVisibility(View.GONE);
        }
        // Only the row at pressedPos is drawn activated; every other row is cleared here, which
        // matters for recycled views.
        holder.childView.setActivated(holder.position == pressedPos);

        // The thumb shows the icon until the loader hands over a bitmap through MainListAdapter$1.
        Bitmap bitmap = MainListLoader.getCachedBitmap(item);
        if (bitmap != null) {
            holder.thumbView.setImageBitmap(bitmap);
        } else {
            // List type 18 draws its placeholder from the title text instead of an icon resource.
            if (listType == 18) {
                holder.thumbView.setIconText(item.iconColor, item.iconRes, item.title, getIconTextColor());
            } else {
                holder.thumbView.setIconRes(item.iconColor, item.iconRes);
            }
            // Only items with a nonzero iconType are queued; the rest keep their icon.
            if (loader != null && item.iconType != 0) {
                loader.queueLoad(item, holder.childView);
            }
        }
        // A plain bind sets the check state directly, with no flip.
        bindCheck(holder, isChildChecked(holder.position), false);
        bindChildButtons(holder, item);
    }

    // 날짜 / 크기 / 경로
    private String getInfoText(MainItem.ChildItem item) {
        if ((listType == 14 || listType == 15 || listType == 16) && !TextUtils.isEmpty(item.info)) {
            // Date "d" and info "i" give "d  i", joined by two spaces, the same as date and size
            // below.
            return TextUtils.isEmpty(item.dateText) ? item.info : item.dateText + "  " + item.info;
        }
        if (!TextUtils.isEmpty(item.dateText) && !TextUtils.isEmpty(item.sizeText)) {
            return item.dateText + "  " + item.sizeText;
        }
        if (!TextUtils.isEmpty(item.dateText)) {
            return item.dateText;
        }
        if (!TextUtils.isEmpty(item.sizeText)) {
            return item.sizeText;
        }
        // The last fallback is the path, which may be empty, in which case no info line is shown.
        return item.path;
    }

    /**
     * A checked row shows the check icon over its thumb; an unchecked row shows the thumb. With
     * animate the two views flip, and MainListAdapter$13 settles them when the flip ends.
     */
    private void bindCheck(ChildHolder holder, boolean checked, boolean animate) {
        // The icon view's activated flag records which side is shown, so the flip runs only on a
        // real change; when flipViews returns no animator the code falls through to the direct set
        // below.
        if (animate && checked != holder.iconView.isActivated()) {
            Animator animator;
            if (checked) {
                holder.iconView.setIconRes(0, MainApp.isDarkMode ? R.drawable.baseline_check_circle_dark_24 : R.drawable.baseline_check_circle_black_24);
                holder.iconView.setActivated(true);
                animator = MainUtil.flipViews(holder.thumbView, holder.iconView);
            } else {
                holder.iconView.setActivated(false);
                animator = MainUtil.flipViews(holder.iconView, holder.thumbView);
            }
            if (animator != null) {
                // The animator's listener settles the views when the flip ends, so the direct set
                // below is skipped.
                animator.addListener(new MainListAdapter$13(this, holder.childView, holder));
                return;
            }
        }
        if (checked) {
            holder.iconView.setIconRes(0, MainApp.isDarkMode ? R.drawable.baseline_check_circle_dark_24 : R.drawable.baseline_check_circle_black_24);
            holder.iconView.setScaleX(1.0f);
            holder.iconView.setVisibility(View.VISIBLE);
            holder.iconView.setActivated(true);
            holder.thumbView.setVisibility(View.INVISIBLE);
        } else {
            holder.iconView.setVisibility(View.INVISIBLE);
            holder.iconView.setActivated(false);
            holder.thumbView.setScaleX(1.0f);
            holder.thumbView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The row's buttons: the download action for list type 32, the enable switch for types 25,
     * 26 and 27 and the more button. In select mode only the icon area is active, and a tap on it
     * toggles the row's check.
     */
    public final void bindChildButtons(final ChildHolder holder, final MainItem.ChildItem item) {
        if (holder == null || item == null) {
            return;
        }
        boolean dark = MainApp.isDarkMode;
        // The download action is hidden in select mode and for status 3.
        if (listType == 32 && !selectMode && item.status != 3) {
            int icon;
            if (item.status == 4) {
                icon = dark ? R.drawable.outline_refresh_dark_24 : R.drawable.outline_refresh_black_24;
            } else if (item.status == 2) {
                icon = dark ? R.drawable.baseline_play_arrow_dark_24 : R.drawable.baseline_play_arrow_black_24;
            } else {
                icon = dark ? R.drawable.baseline_pause_dark_24 : R.drawable.baseline_pause_black_24;
            }
            holder.actionView.setImageResource(icon);
            holder.actionView.setEnabled(true);
            holder.actionView.setVisibility(View.VISIBLE);
            // A new listener is made on every bind, bound to this holder and item.
            holder.actionView.setOnClickListener(new MainListAdapter$7(this, holder, item));
        } else {
            holder.actionView.setVisibility(View.GONE);
        }

        if ((listType == 25 || listType == 26 || listType == 27) && !selectMode) {
            // Set without animation. The switch is enabled again here because a recycled row may
            // still be disabled while an earlier store is pending; MainListAdapter$9$1$1 enables
            // it once the store is done.
            holder.checkButton.setChecked(item.enabled, false);
            holder.checkButton.setEnabled(true);
            holder.checkButton.setVisibility(View.VISIBLE);
            holder.checkButton.setOnClickListener(new MainListAdapter$9(this, holder, item));
        } else {
            holder.checkButton.setVisibility(View.GONE);
        }

        if (moreListener != null && !selectMode) {
            holder.moreButton.setImageResource(dark ? R.drawable.outline_more_vert_dark_24 : R.drawable.outline_more_vert_black_24);
            holder.moreButton.setBgPreColor(dark ? -12632257 : 553648128);
            // The button carries the row's flat position as its tag; the delete listener below is
            // built with the adapter alone.
            holder.moreButton.setTag(Integer.valueOf(holder.position));
            holder.moreButton.setVisibility(View.VISIBLE);
            // Types 26, 31 and 42 open the delete dialog for the row at once.
            if (listType == 26 || listType == 31 || listType == 42) {
                holder.moreButton.setOnClickListener(new MainListAdapter$8(this));
            } else {
                holder.moreButton.setOnClickListener(view -> {
                    if (moreListener != null) {
                        moreListener.showChildMenu(view, holder.position);
                    }
                });
            }
        } else {
            holder.moreButton.setVisibility(View.GONE);
        }

        // The icon frame made in createChildView.
        View iconArea = (View) holder.thumbView.getParent();
        if (selectMode && rectListener != null && iconArea != null) {
            iconArea.setOnClickListener(view -> {
                if (rectListener != null) {
                    rectListener.toggleItemCheck(holder.position);
                }
            });
        } else if (iconArea != null) {
            // setOnClickListener makes a view clickable, and clearing the listener does not undo
            // that; without setClickable(false) the frame would keep taking taps meant for the
            // row.
            iconArea.setOnClickListener(null);
            iconArea.setClickable(false);
        }
    }

    /**
     * Brings the rows on screen in line with the check state and select mode; changed checks flip
     * when animate is set.
     */
    private void refreshRows(boolean animate) {
        // With no list view to walk, a full redraw is the only way to show the change.
        if (listView == null) {
            notifyDataSetChanged();
            return;
        }
        // Only rows on screen are touched; rows scrolled out of view are bound fresh by
        // getChildView when they come back.
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = listView.getChildAt(i);
            Object tag = child == null ? null : child.getTag();
            if (tag instanceof ChildHolder) {
                ChildHolder holder = (ChildHolder) tag;
                // Rows whose item is gone are left as they are.
                MainItem.ChildItem item = getChildItem(holder.position);
                if (item == null) {
                    continue;
                }
                holder.childView.setActivated(holder.position == pressedPos);
                bindCheck(holder, isChildChecked(holder.position), animate);
                bindChildButtons(holder, item);
            } else if (tag instanceof GroupHolder) {
                GroupHolder holder = (GroupHolder) tag;
                // Hidden headers have nothing to update.
                if (holder.itemRow.getVisibility() != View.VISIBLE) {
                    continue;
                }
                boolean checked = isGroupChecked(holder.groupPosition);
                // The row's activated flag records the state shown, so a flip runs only when the
                // check really changed.
                if (checked != holder.itemRow.isActivated()) {
                    holder.itemRow.setActivated(checked);
                    Animator animator = null;
                    if (animate) {
                        animator = checked ? MainUtil.flipViews(holder.folderCheck, holder.checkImage)
                                : MainUtil.flipViews(holder.checkImage, holder.folderCheck);
                    }
                    if (animator != null) {
                        // The listener settles the two views once the flip ends.
                        animator.addListener(new MainListAdapter$12(this, child, holder));
                    } else if (checked) {
                        holder.folderCheck.setVisibility(View.INVISIBLE);
                        holder.checkImage.setVisibility(View.VISIBLE);
                    } else {
                        holder.checkImage.setVisibility(View.INVISIBLE);
                        holder.folderCheck.setVisibility(View.VISIBLE);
                    }
                }
                // Select mode may have changed, so the group buttons are bound again as well.
                bindGroupButtons(holder, checked, animate);
            }
        }
    }

    /**
     * An enabled adapter for list type listType, set on listView (the list screens MainListAlbum,
     * MainListCast and MainListDown).
     */
    public static MainListAdapter newList(Context context, int listType, FragmentExpandView listView) {
        MainListAdapter adapter = new MainListAdapter();
        adapter.context = context;
        adapter.listType = listType;
        adapter.listView = listView;
        adapter.enabled = true;
        // The list view then pulls its rows from this adapter.
        listView.setAdapter(adapter);
        return adapter;
    }

    /**
     * Shows the groups a list task loaded and expands every group; nothing happens when the
     * screen has already dropped its adapter (null).
     */
    public static void showConfig(MainListAdapter adapter, FragmentExpandView listView,
                                  ListTask.ListTaskConfig config) {
        if (adapter == null) {
            return;
        }
        // The data is replaced, not merged.
        adapter.groupList = config.items;
        adapter.selected = config.selected;
        adapter.notifyDataSetChanged();
        // Every group is expanded after the data is set, so all children show at once.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    // 리스트 행의 기본 크기
    private static class AbsListViewParams extends android.widget.AbsListView.LayoutParams {
        AbsListViewParams() {
            // Full width, height from content.
            super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
