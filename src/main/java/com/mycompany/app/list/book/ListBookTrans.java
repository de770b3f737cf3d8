/*
 * Builds the grouped list of book translation entries for a list view on a background task. Each
 * setter on ListBookTrans cancels the running ListTask through onStart and starts a new one
 * carrying the owner's search state, a target id or a highlight path. The task copies items from
 * the cached DataBookSearch or DataBookTrans list, or reads the DbBookTrans table when the
 * non-search list is empty. It then marks check and highlight state, filters by the search word,
 * sorts, and splits items into groups by domain. Results reach the listener as a ListTaskConfig in
 * onPostExecute, and non-search results are written back to the DataBookTrans cache.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.data.book.DataBookTrans;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookTrans;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ListBookTrans extends com.mycompany.app.list.ListTask
{
    /**
     * The context is passed to execute and read by the task, and the listener is called from the
     * task's constructor and callbacks, so both are read whenever a setter starts a load.
     */
    public Context context;
    public ListTaskListener listener;
    /**
     * Only the latest task is kept; a finishing task clears this field only while it still points
     * at itself, so a replaced task cannot null out its successor.
     */
    public ListTask task;
    public boolean isSearch;
    public String searchWord;

    //그룹 아이템 추가
    public static void addGroupItem(ListBookTrans trans, ArrayList<MainItem.GroupItem> viewList,
                                    String title, int countGroup, int countCheck, int posChild)
    {
        // Closes one run of same-titled children as a group header; countGroup is the run's size
        // and posChild the overall index just past the run, so the run's start is recovered by
        // subtraction. The trans argument is not read.
        if (viewList == null)
        {
            return;
        }
        MainItem.GroupItem groupItem = new MainItem.GroupItem();
        // The header's position is its index in viewList; in grouped mode a placeholder header is
        // added first, so the first real group gets position 1, matching the groupPos its children
        // were given.
        groupItem.groupPos = viewList.size();
        groupItem.viewType = 0;
        groupItem.title = title;
        groupItem.childCount = countGroup;
        // Example: five sorted items titled A, A, A, B, B. Item 3 closes A with countGroup 3 and
        // posChild 3, giving startPos 0; the final call closes B with countGroup 2 and posChild 5,
        // giving startPos 3.
        groupItem.startPos = posChild - countGroup;
        groupItem.checkCount = countCheck;
        // An empty group, where both counts are zero, also counts as all checked.
        groupItem.allChecked = (countCheck == countGroup);
        viewList.add(groupItem);
    }

    //그룹 및 정렬 키 설정
    public static void applySortKeys(MainItem.ChildItem item)
    {
        // Mode 6 groups by domain: the title is the domain and groupKey is its US-locale lowercase
        // copy, left unchanged when empty.
        if (PrefList.mBookTransMode == 6)
        {
            item.groupTitle = item.domain;
            item.groupKey = item.groupTitle;
            if (!TextUtils.isEmpty(item.groupKey))
            {
                item.groupKey = item.groupKey.toLowerCase(Locale.US);
            }
        }
        // Only style 0 gets a lowercase name key; the task clears these keys again once grouping
        // is done.
        if (PrefList.mBookTransStyle == 0)
        {
            if (!TextUtils.isEmpty(item.name))
            {
                item.nameKey = item.name.toLowerCase(Locale.US);
            }
        }
    }

    @Override
    public final void onStart()
    {
        // The old task is flagged rather than stopped; it checks the flag between steps and at the
        // start of each loop, and its own callbacks skip delivery.
        if (task != null)
        {
            task.cancelled = true;
        }
        task = null;
    }

    @Override
    public final boolean isAlbum()
    {
        return true;
    }

    @Override
    public final void setOptions(boolean isWebtoon, boolean isSort, boolean isForce)
    {
        // The flags are not read; this reloads the list with no target item and no highlight path.
        onStart();
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setPath(String searchWord)
    {
        onStart();
        // Search mode stays set after this call and is cleared only by onRelease, so later reloads
        // through the other setters also run as searches with this word.
        isSearch = true;
        this.searchWord = searchWord;
        task = new ListTask(this, -1L, null);
        task.execute(context);
    }

    @Override
    public final void setItemId(long itemId, boolean isAlbum)
    {
        onStart();
        // The id is compared with each loaded item's id to pick the target item handed to the
        // listener; the isAlbum flag is not read.
        task = new ListTask(this, itemId, null);
        task.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean isWeb, boolean isSort)
    {
        onStart();
        // The path is compared case-insensitively with item paths to highlight the first match;
        // the other flags are not read.
        task = new ListTask(this, -1L, path);
        task.execute(context);
    }

    @Override
    public final void onRelease()
    {
        // Clears search state without cancelling the current task or starting a new load.
        isSearch = false;
        searchWord = null;
    }

    public static class ListTask extends MyAsyncTask
    {
        /**
         * Held weakly so a running task does not keep the owner alive; each callback returns early
         * once the owner is collected.
         */
        public final WeakReference<ListBookTrans> trans;
        public long itemId;
        public String path;
        public boolean search;
        public String searchText;

        /**
         * Set only when the adapter is in select mode; it decides whether per-item check flags and
         * per-group copies are built.
         */
        public boolean hasAdapter;
        /**
         * True while the highlight path is still unmatched, so only the first matching item is
         * highlighted.
         */
        public boolean pendingHighlight;
        public MainItem.ChildItem targetItem;
        public ArrayList<MainItem.GroupItem> groupItems;
        public ArrayList<MainItem.ChildItem> childItems;
        public ArrayList<Long> itemIds;

        /**
         * Per-group arrays indexed by group position and a per-item array indexed by list
         * position, all built only in select mode.
         */
        public boolean[] groupFlags;
        public int[] groupCounts;
        public boolean[] checkedFlags;
        public int checkedCount;
        public ArrayList<Integer> highlightGroups;
        /**
         * Group of the most recent highlighted item, so consecutive highlights in one group skip
         * the duplicate lookup.
         */
        public int lastGroup = -1;
        public int firstHighlight = -1;
        /**
         * Set as soon as doInBackground begins, letting onCancelled tell whether loading had
         * started.
         */
        public boolean loaded;

        public ListTask(ListBookTrans trans, long itemId, String path)
        {
            this.trans = new WeakReference<>(trans);

            // Search mode and word are captured here, so later changes on the owner do not affect
            // this task.
            ListBookTrans listTrans = this.trans.get();
            if (listTrans == null)
            {
                return;
            }
            this.itemId = itemId;
            this.path = path;
            search = listTrans.isSearch;
            searchText = listTrans.searchWord;

            // The listener hears of the change before execute is called on this task.
            ListTaskListener listener = listTrans.listener;
            if (listener != null)
            {
                listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground()
        {
            loaded = true;
            if (trans == null)
            {
                return;
            }
            final ListBookTrans trans = this.trans.get();
            if (trans == null)
            {
                return;
            }
            Context context = trans.context;
            if (cancelled)
            {
                return;
            }
            // A non-empty path means one matching item should be highlighted.
            pendingHighlight = !TextUtils.isEmpty(path);

            //검색 단어
            String word = searchText;

            //검색 단어 사용 여부
            boolean hasWord = false;
            List<Long> resultIds = null;
            // In search mode nothing is checked and an empty word yields no list at all; otherwise
            // checked ids come from the adapter only while it is in select mode.
            if (search)
            {
                hasWord = !TextUtils.isEmpty(word);
            }

            //체크된 아이템 정보
            else
            {
                ListTaskListener listener = trans.listener;
                if (listener != null)
                {
                    MainListAdapter adapter = listener.getAdapter();
                    if (adapter != null && adapter.selectMode)
                    {
                        hasAdapter = true;
                        resultIds = adapter.getCheckedIds();
                    }
                }
            }

            childItems = new ArrayList<>();

            //리스트 사용 준비
            List<MainItem.ChildItem> viewList = null;
            if (search)
            {
                if (hasWord)
                {
                    viewList = DataBookSearch.getInstance(context).items;
                }
            }
            else
            {
                //전체 리스트 가져오기
                viewList = DataBookTrans.getInstance(context).items;
            }

            // The shared cache list is copied before the loop so its length cannot change under
            // it, but the items are the shared objects, so their check and highlight flags change
            // in place.
            if (viewList != null && !viewList.isEmpty())
            {
                //리스트 복사
                ArrayList<MainItem.ChildItem> copyList = new ArrayList<>(viewList);

                //정보 설정
                int checkTotal = resultIds != null ? resultIds.size() : 0;
                // Once as many items are checked as there are checked ids, the rest skip the
                // lookup and are unchecked. Example: with two checked ids among 100 items, after
                // both are found the remaining items no longer scan resultIds.
                int checkSize = 0;
                for (MainItem.ChildItem childItem : copyList)
                {
                    if (cancelled)
                    {
                        return;
                    }
                    //체크 상태
                    if (checkSize < checkTotal)
                    {
                        childItem.isChecked = resultIds.contains(childItem.id);
                        if (childItem.isChecked)
                        {
                            checkSize += 1;
                        }
                    }
                    else
                    {
                        childItem.isChecked = false;
                    }
                    //하이라이트 초기화
                    childItem.isHighlight = false;
                    if (pendingHighlight && this.path.equalsIgnoreCase(childItem.path))
                    {
                        pendingHighlight = false;
                        childItem.isHighlight = true;
                    }
                    //정렬
                    if (!search)
                    {
                        // Search results get no sort keys and are not sorted, keeping the search
                        // cache's order.
                        applySortKeys(childItem);
                    }
                    childItems.add(childItem);
                }
            }
            if (cancelled)
            {
                return;
            }

            // Outside search an empty cache is filled from the DbBookTrans table; since the result
            // is stored back into the cache, later loads read the cache while it holds items.
            if (!search && childItems.isEmpty())
            {
                Cursor cursor = null;
                try
                {
                    SQLiteDatabase db = DbBookTrans.getInstance(context).getWritableDatabase();
                    cursor = DbUtil.query(db, "DbBookTrans_table", null,
                            null, null, null);
                    if (cursor != null && cursor.moveToFirst())
                    {
                        int columnIdx = cursor.getColumnIndex("_id");
                        int columnPath = cursor.getColumnIndex("_path");
                        int columnTime = cursor.getColumnIndex("_time");
                        do
                        {
                            // An empty path skips the row; continue in a do-while jumps to the
                            // loop condition, so the next row is still read.
                            String path = cursor.getString(columnPath);
                            if (TextUtils.isEmpty(path))
                            {
                                continue;
                            }

                            MainItem.ChildItem item = new MainItem.ChildItem();
                            item.id = cursor.getLong(columnIdx);
                            item.path = path;
                            // The path doubles as the display name, so name sorting works on the
                            // path; the domain taken from it drives grouping in mode 6.
                            item.name = path;
                            item.time = cursor.getLong(columnTime);
                            item.viewType = 0;

                            item.iconColor = -460552;
                            item.iconRes = R.drawable.outline_public_black_24;

                            item.domain = MainUtil.getDomain(path, false);

                            if (pendingHighlight
                                    && this.path.equalsIgnoreCase(item.path))
                            {
                                pendingHighlight = false;
                                item.isHighlight = true;
                            }

                            applySortKeys(item);
                            childItems.add(item);
                        }
                        while (!cancelled && cursor.moveToNext());
                    }
                }
                catch (Exception e)
                {
                    // Ignore
                }
                // Exceptions from the query are swallowed, keeping any rows already read; the
                // cursor is closed here either way.
                if (cursor != null)
                {
                    cursor.close();
                }
                if (cancelled)
                {
                    return;
                }
            }

            groupItems = new ArrayList<>();
            itemIds = new ArrayList<>();

            //그룹 사용 여부
            boolean useGroup = !search && PrefList.mBookTransMode == 6;

            //그룹 설정
            if (useGroup)
            {
                // Grouped mode starts with a placeholder header at position 0, so real groups
                // begin at position 1.
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.viewType = 0;
                groupItems.add(groupItem);
            }

            // Only true in search mode: keeps items whose US-locale lowercased name contains the
            // word and drops items with no name.
            if (hasWord && !childItems.isEmpty())
            {
                ArrayList<MainItem.ChildItem> copyList = new ArrayList<>();
                for (MainItem.ChildItem item : childItems)
                {
                    if (cancelled)
                    {
                        return;
                    }
                    if (TextUtils.isEmpty(item.name))
                    {
                        continue;
                    }
                    if (item.name.toLowerCase(Locale.US).contains(word))
                    {
                        copyList.add(item);
                    }
                }
                childItems = copyList;
            }

            //아이디 저장
            if (!childItems.isEmpty())
            {
                //리스트 정렬
                if (!search)
                {
                    ArrayList<MainItem.ChildItem> sortedList = childItems;
                    Comparator<MainItem.ChildItem> comparator = MainUtil.getComparator(PrefList.mBookTransMode,
                            PrefList.mBookTransStyle, PrefList.mBookTransOption);
                    // Any exception from sorting is swallowed and the list is used as it stands.
                    try
                    {
                        Collections.sort(sortedList, comparator);
                    }
                    catch (Exception e)
                    {
                        // Ignore
                    }
                }
                // itemSize bounds checkedFlags and stays 0 outside select mode, so no item is
                // flagged there.
                int itemSize = 0;
                if (hasAdapter)
                {
                    itemSize = childItems.size();
                    checkedFlags = new boolean[itemSize];
                }

                String groupTitle = null;
                int groupIdx = 0;
                int groupSize = 0;
                int groupCheckedCount = 0;
                int itemIdx = 0;
                for (MainItem.ChildItem item : childItems)
                {
                    if (cancelled)
                    {
                        return;
                    }
                    if (item == null)
                    {
                        continue;
                    }
                    itemIds.add(item.id);
                    //그룹 설정
                    if (useGroup)
                    {
                        // A title change closes the previous run. An empty running title is never
                        // closed, so items with an empty title are counted into the next titled
                        // group.
                        if (!TextUtils.isEmpty(groupTitle) && !groupTitle.equals(item.groupTitle))
                        {
                            addGroupItem(trans, groupItems, groupTitle, groupIdx, groupCheckedCount, itemIdx);
                            groupIdx = 0;
                            groupSize = 0;
                            groupCheckedCount = 0;
                        }
                        groupTitle = item.groupTitle;
                        groupIdx += 1;
                        // Each child takes the index its header will get, which is the current
                        // header count, because the header is added only when its run ends.
                        item.groupPos = groupItems != null ? groupItems.size() : 0;
                    }
                    else
                    {
                        item.groupPos = 0;
                    }
                    // 그룹 내부 인덱스
                    item.childPos = groupSize;
                    // 전체 인덱스
                    item.listPos = itemIdx;
                    //대상 아이템
                    if (item.id == itemId)
                    {
                        // If ids repeat, the last match wins.
                        targetItem = item;
                    }
                    // Checks are counted both overall and for the running group, whose count goes
                    // to addGroupItem when the run closes.
                    if (item.isChecked && checkedFlags != null && itemIdx < itemSize)
                    {
                        checkedFlags[itemIdx] = true;
                        checkedCount += 1;
                        groupCheckedCount += 1;
                    }
                    //하이라이트 확인
                    if (item.isHighlight)
                    {
                        // Records each group holding a highlighted item once, and the list
                        // position of the first highlight.
                        if (lastGroup != item.groupPos)
                        {
                            lastGroup = item.groupPos;
                            if (highlightGroups == null)
                            {
                                highlightGroups = new ArrayList<>();
                            }
                            if (!highlightGroups.contains(item.groupPos))
                            {
                                highlightGroups.add(item.groupPos);
                            }
                        }
                        if (firstHighlight == -1)
                        {
                            firstHighlight = item.listPos;
                        }
                    }
                    // The counters advance after the item is recorded, so childPos and listPos are
                    // zero-based; in grouped mode childPos restarts at 0 for each group. The sort
                    // and group keys are then cleared, since only sorting and grouping read them.
                    groupSize += 1;
                    itemIdx += 1;
                    //불필요한 데이터 삭제
                    item.nameKey = null;
                    item.sortKey = null;
                    item.groupTitle = null;
                    item.groupKey = null;
                }
                //마지막 그룹
                if (!TextUtils.isEmpty(groupTitle))
                {
                    // The last run has no following item to close it, so it is added here with
                    // itemIdx equal to the total count.
                    addGroupItem(trans, groupItems, groupTitle, groupIdx, groupCheckedCount, itemIdx);
                }
            }

            //그룹 사용 안함
            if (!useGroup)
            {
                // Without grouping, one header covers all children with the overall checked count;
                // an empty list counts as all checked.
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.viewType = 0;
                groupItem.childCount = childItems.size();
                groupItem.checkCount = checkedCount;
                groupItem.allChecked = (groupItem.checkCount == groupItem.childCount);
                groupItems.add(groupItem);
            }

            //그룹 데이터 복사
            if (hasAdapter && !groupItems.isEmpty())
            {
                // Indexed by each header's groupPos, which in grouped mode equals the header's
                // index set by addGroupItem.
                groupFlags = new boolean[groupItems.size()];
                groupCounts = new int[groupItems.size()];
                for (MainItem.GroupItem groupItem : groupItems)
                {
                    if (cancelled)
                    {
                        return;
                    }
                    groupFlags[groupItem.groupPos] = groupItem.allChecked;
                    groupCounts[groupItem.groupPos] = groupItem.checkCount;
                }
            }

            //전체 목록 저장
            if (!search)
            {
                // Outside search, the processed list and its ids replace the cache contents, so
                // the next load starts from this sorted list.
                DataBookList dataBookList = DataBookTrans.getInstance(context);
                dataBookList.items = childItems;
                dataBookList.keys = itemIds;
            }
        }

        @Override
        public final void onCancelled()
        {
            if (trans == null)
            {
                return;
            }
            final ListBookTrans trans = this.trans.get();
            if (trans == null)
            {
                return;
            }
            // Detaches from the owner only if still its current task, then calls onListStart only
            // when loading had begun.
            if (trans.task == this)
            {
                trans.task = null;
            }
            if (loaded)
            {
                ListTaskListener listener = trans.listener;
                if (listener != null)
                {
                    listener.onListStart();
                }
            }
            // References are dropped so the cancelled task holds no list data.
            path = null;
            targetItem = null;
            groupItems = null;
            childItems = null;
            itemIds = null;
            groupFlags = null;
            groupCounts = null;
            checkedFlags = null;
            highlightGroups = null;
        }

        @Override
        public final void onPostExecute()
        {
            if (trans == null)
            {
                return;
            }
            final ListBookTrans trans = this.trans.get();
            if (trans == null)
            {
                return;
            }
            // Same detach rule as onCancelled, so a newer task stays registered.
            if (trans.task == this)
            {
                trans.task = null;
            }
            // A cancelled task delivers nothing.
            if (cancelled)
            {
                return;
            }
            ListTaskListener listener = trans.listener;
            if (listener != null)
            {
                // Mapping: checkedFlags carries the per-group all-checked flags, positions the
                // per-group checked counts, hiddenFlags the per-item checked flags, children the
                // highlighted group positions, depth the first highlighted list position, parent
                // the target item and isEdit the select-mode state.
                ListTaskConfig config = new ListTaskConfig();
                config.items = groupItems;
                config.selected = childItems;
                config.checkedFlags = groupFlags;
                config.positions = groupCounts;
                config.hiddenFlags = checkedFlags;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = highlightGroups;
                config.depth = firstHighlight;
                config.parent = targetItem;
                config.isEdit = hasAdapter;
                config.keyword = searchText;
                listener.onConfig(config);
            }
            // References are dropped after delivery so the finished task holds no list data.
            path = null;
            targetItem = null;
            groupItems = null;
            childItems = null;
            itemIds = null;
            groupFlags = null;
            groupCounts = null;
            checkedFlags = null;
            highlightGroups = null;
        }
    }
}
