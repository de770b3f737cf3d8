/*
 * Builds the list of compared books for a list screen on a background task and hands the result to
 * a listener. Each setter flags any running task as cancelled through onStart, then starts a new
 * ListTask carrying an item id to mark as current, a path to highlight, or the search query held
 * in the searching and query fields. The task takes items from the search cache, from the compare
 * cache, or from the DbBookCmp_table database table when not searching and the compare cache gives
 * nothing. It then filters, sorts and groups them and records checked, highlighted and current
 * items. onPostExecute packs these into a ListTaskConfig for the listener, and outside search mode
 * the sorted list and its ids are written back to the compare cache.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookCmp;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookCmp;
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

public class ListBookCmp extends com.mycompany.app.list.ListTask
{
    public Context context;
    /**
     * The one task whose results are still wanted; each task compares itself with this field in
     * onCancelled and onPostExecute and clears it only if it is still the current one.
     */
    public ListTask listTask;
    public ListTaskListener listener;
    /**
     * searching and query are copied by the ListTask constructor, so changing them after a task is
     * built does not affect that task.
     */
    public boolean searching;
    public String query;

    @Override
    public final void onStart()
    {
        if (listTask != null)
        {
            // Only a flag: doInBackground checks it between steps and onPostExecute skips delivery
            // when it is set, so an older run cannot overwrite the list from a newer one.
            listTask.cancelled = true;
        }
        listTask = null;
    }

    @Override
    public final boolean isAlbum()
    {
        return true;
    }

    @Override
    public final void setOptions(boolean album, boolean sort, boolean empty)
    {
        // The three arguments are not read here; this reloads with no current item and no
        // highlight path, keeping the current search state.
        onStart();
        listTask = new ListTask(this, -1, null);
        listTask.execute(context);
    }

    @Override
    public final void setPath(String path)
    {
        onStart();
        // Set before building the task because its constructor copies searching and query; search
        // mode then stays on until onRelease.
        searching = true;
        query = path;
        listTask = new ListTask(this, -1, null);
        listTask.execute(context);
    }

    @Override
    public final void setItemId(long id, boolean force)
    {
        onStart();
        // The id is matched against each item's id in doInBackground to pick currentItem, which
        // reaches the listener as config.parent.
        listTask = new ListTask(this, id, null);
        listTask.execute(context);
    }

    @Override
    public final void setFolder(String path, boolean pref, boolean config)
    {
        onStart();
        // The path is compared with each item's path to set isHighlight; a null or empty path
        // turns highlighting off.
        listTask = new ListTask(this, -1, path);
        listTask.execute(context);
    }

    @Override
    public final void onRelease()
    {
        // Only resets search state, so the next task built runs in normal mode; a task already
        // running keeps the search values it copied.
        searching = false;
        query = null;
    }

    /**
     * Called once a group's last child has been counted, so position is the overall index just
     * past the group and startPos = position - count is its first child. Example: keys A, A, A, B,
     * B give a second group closed at position 5 with count 2, so startPos is 3. groupPos is the
     * list size before adding, which is this group's own index, and allChecked holds when every
     * child in the group is checked.
     */
    public static void addGroupItem(ListBookCmp compare, ArrayList<MainItem.GroupItem> groupList,
                                    String name, int count, int checked, int position)
    {
        if (groupList == null)
        {
            return;
        }
        MainItem.GroupItem item = new MainItem.GroupItem();
        item.groupPos = groupList.size();
        item.type = 0;
        item.title = name;
        item.childCount = count;
        item.startPos = position - count;
        item.checkCount = checked;
        item.allChecked = (checked == count);
        groupList.add(item);
    }

    /**
     * Background job that builds group and child lists for ListBookCmp. It keeps only a weak
     * reference to its owner, so if the owner is gone every stage returns without doing anything.
     */
    public static class ListTask extends MyAsyncTask
    {
        public final WeakReference<ListBookCmp> compareRef;

        public long itemId;
        public String folderPath;
        public boolean started;

        public MainItem.ChildItem currentItem;
        public ArrayList<MainItem.GroupItem> groupList;
        public ArrayList<MainItem.ChildItem> childList;
        public ArrayList<Long> ids;
        public boolean[] checkedGroups;
        public int[] groupCounts;
        public boolean[] checkedList;
        public int checkedCount;
        public ArrayList<Integer> selectGroups;
        /**
         * lastGroupId and selectFirst use -1 for "no highlighted item seen yet".
         */
        public int lastGroupId = -1;
        public int selectFirst = -1;

        public boolean searchMode;
        public String searchPath;
        public boolean checkEnable;
        public boolean listFolder;

        public ListTask(final ListBookCmp compare, final long id, final String path)
        {
            // Search state is read here, when the task is built, not when it runs; if the owner is
            // already gone the task keeps default values.
            compareRef = new WeakReference<>(compare);
            final ListBookCmp compareTemp = compareRef.get();
            if (compareTemp == null)
            {
                return;
            }
            itemId = id;
            folderPath = path;
            searchMode = compareTemp.searching;
            searchPath = compareTemp.query;

            final ListTaskListener listener = compareTemp.listener;
            if (listener != null)
            {
                // The listener hears of the change before any loading starts.
                listener.onListChanged();
            }
        }

        @Override
        public final void doInBackground()
        {
            // Marks that the background work began; onCancelled calls onListStart only when this
            // is true.
            started = true;
            final ListBookCmp compare = compareRef.get();
            if (compare == null)
            {
                return;
            }
            final Context context = compare.context;
            if (this.cancelled)
            {
                return;
            }

            listFolder = !TextUtils.isEmpty(folderPath);
            final String pagePath = searchPath;
            final boolean searchOn = searchMode;

            List<Long> checkList = null;
            boolean searchFilter = false;
            // In search mode check marks are never enabled; otherwise they are enabled only while
            // the adapter is in select mode, and the checked ids come from it.
            if (searchOn)
            {
                searchFilter = !TextUtils.isEmpty(pagePath);
            }
            else
            {
                final ListTaskListener listener = compare.listener;
                MainListAdapter adapter;
                if (listener != null && (adapter = listener.getAdapter()) != null && adapter.selectMode)
                {
                    checkEnable = true;
                    checkList = adapter.getCheckedIds();
                }
            }

            // 전체 리스트 생성
            childList = new ArrayList<>();
            List<MainItem.ChildItem> itemList;
            if (searchOn)
            {
                // A search with an empty query leaves itemList null, so the result is an empty
                // list.
                if (searchFilter)
                {
                    itemList = DataBookSearch.getInstance(context).items;
                }
                else
                {
                    itemList = null;
                }
            }
            else
            {
                itemList = DataBookCmp.getInstance(context).items;
            }

            if (itemList != null && !itemList.isEmpty())
            {
                // The loop walks a copy of the cached list, but the item objects are shared, so
                // their flags are changed in place.
                List<MainItem.ChildItem> albumList = new ArrayList<>(itemList);
                int selectSize = checkList != null ? checkList.size() : 0;
                int selectCount = 0;
                for (MainItem.ChildItem item : albumList)
                {
                    if (this.cancelled)
                    {
                        return;
                    }
                    // Once as many matches as checked ids have been found, later items skip the
                    // contains lookup and are unchecked. Example: with 2 checked ids, every item
                    // after the second match gets isChecked false.
                    if (selectCount < selectSize)
                    {
                        if (item.isChecked = checkList.contains(item.id))
                        {
                            selectCount += 1;
                        }
                    }
                    else
                    {
                        item.isChecked = false;
                    }
                    // The cached path marks targets the same way the database path does, by
                    // comparing against folderPath.
                    item.isHighlight = listFolder && folderPath.equals(item.path);

                    // Search results are never sorted, so they get no sort keys.
                    if (!searchOn)
                    {
                        initSortKeys(item);
                    }
                    childList.add(item);
                }
            }

            if (this.cancelled)
            {
                return;
            }

            // 캐시가 비어 있으면 DB에서 목록 읽기
            if (!searchOn && childList.isEmpty())
            {
                // Only reached when not searching and the cache gave no items; each row becomes a
                // ChildItem with the same fields and sort keys as cached items.
                Cursor cursor = null;
                try
                {
                    cursor = DbUtil.query(DbBookCmp.getInstance(context).getWritableDatabase(),
                            "DbBookCmp_table", null, null, null, null);
                    if (cursor != null && cursor.moveToFirst())
                    {
                        int idxId = cursor.getColumnIndex("_id");
                        int idxPath = cursor.getColumnIndex("_path");
                        int idxName = cursor.getColumnIndex("_name");
                        int idxCount = cursor.getColumnIndex("_count");
                        int idxIndex = cursor.getColumnIndex("_index");
                        int idxPage = cursor.getColumnIndex("_page");
                        int idxTime = cursor.getColumnIndex("_time");
                        do
                        {
                            String name = cursor.getString(idxName);
                            MainItem.ChildItem item = new MainItem.ChildItem();
                            item.id = cursor.getLong(idxId);
                            item.path = cursor.getString(idxPath);
                            item.count = (int) cursor.getLong(idxCount);
                            item.index = (int) cursor.getLong(idxIndex);
                            item.page = cursor.getInt(idxPage);
                            item.info = MainUtil.getBookInfo(item.count, item.index, item.page, item.path);
                            item.time = cursor.getLong(idxTime);
                            item.name = name;
                            item.iconType = 11;
                            item.color = -460552;
                            item.iconRes = R.drawable.outline_image_black_24;
                            item.progress = MainUtil.getProgress(item.count, item.index);
                            if (listFolder)
                            {
                                item.isHighlight = folderPath.equals(item.path);
                            }
                            initSortKeys(item);
                            childList.add(item);
                            if (this.cancelled)
                            {
                                // Stops reading at once; the return after the cursor is closed
                                // drops the partial list.
                                break;
                            }
                        }
                        while (cursor.moveToNext());
                    }
                }
                catch (Exception e)
                {
                    // 읽기 오류는 무시하고 읽은 항목까지만 사용
                }
                // Closed outside the try so the cursor is released even if reading failed, and
                // rows read before the failure are kept.
                if (cursor != null)
                {
                    cursor.close();
                }
                if (this.cancelled)
                {
                    return;
                }
            }
            groupList = new ArrayList<>();
            ids = new ArrayList<>();

            // 정렬 기준에 따라 그룹핑 할지 결정
            boolean grouping;
            if (searchOn)
            {
                grouping = false;
            }
            else
            {
                // Any nonzero album mode groups children by their groupKey; search results are
                // always shown as one group.
                grouping = (PrefList.mBookAlbumMode != 0);
            }

            // 그룹핑 사용
            if (grouping)
            {
                // A leading group is added first, so groups closed later by addGroupItem start at
                // index 1, matching item.groupPos = groupList.size() for their children.
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groupList.add(groupItem);
            }

            // 이름 검색
            if (searchFilter && !childList.isEmpty())
            {
                ArrayList<MainItem.ChildItem> showList = new ArrayList<>();
                ArrayList<MainItem.ChildItem> folderList = childList;
                for (MainItem.ChildItem item : folderList)
                {
                    if (this.cancelled)
                    {
                        return;
                    }
                    // The name is lowercased with Locale.US before the contains test, while the
                    // query is used as given; items with no name never match.
                    if (TextUtils.isEmpty(item.name)
                            || !item.name.toLowerCase(Locale.US).contains(pagePath))
                    {
                        continue;
                    }
                    showList.add(item);
                }
                childList = showList;
            }

            if (!childList.isEmpty())
            {
                if (!searchOn)
                {
                    // 리스트 정렬
                    Comparator comparator = MainUtil.getComparator(PrefList.mBookAlbumMode, PrefList.mBookAlbumStyle, PrefList.mBookAlbumOption);
                    try
                    {
                        Collections.sort(childList, comparator);
                    }
                    catch (Exception e)
                    {
                        // 정렬 실패 시 기존 순서 유지
                    }
                }

                // 목록 중복 체크
                int checkSize = 0;
                // checkedList has one slot per child in display order, and positionAll < checkSize
                // keeps writes inside it.
                if (checkEnable)
                {
                    checkSize = childList.size();
                    checkedList = new boolean[checkSize];
                }
                String groupTitle = null;
                int groupPosition = 0, groupCount = 0, groupType = 0, positionAll = 0;
                String groupKey = null;
                for (MainItem.ChildItem item : childList)
                {
                    if (this.cancelled)
                    {
                        return;
                    }
                    if (item == null)
                    {
                        continue;
                    }

                    ids.add(item.id);
                    // 분류 기준이 변경되면 그룹 추가
                    if (grouping)
                    {
                        // A group is closed only when the previous key was non-empty and differs
                        // from this item's key; the title passed is the name of the group's last
                        // item and groupType is its checked count.
                        if (!TextUtils.isEmpty(groupKey) && !groupKey.equals(item.groupKey))
                        {
                            addGroupItem(compare, groupList, groupTitle, groupCount, groupType, positionAll);
                            groupPosition = 0;
                            groupCount = 0;
                            groupType = 0;
                        }
                        groupKey = item.groupKey;
                        groupTitle = item.name;
                        groupCount += 1;
                        item.groupPos = groupList != null ? groupList.size() : 0;
                    }
                    else
                    {
                        item.groupPos = 0;
                    }

                    // 그룹 리스트 내에서의 순서
                    item.childPos = groupPosition;
                    // 전체 리스트 내에서의 순서
                    item.position = positionAll;
                    // 현재 위치 동일
                    if (item.id == itemId)
                    {
                        currentItem = item;
                    }
                    // 목록 중복 체크
                    if (item.isChecked && checkedList != null && positionAll < checkSize)
                    {
                        checkedList[positionAll] = true;
                        checkedCount += 1;
                        groupType += 1;
                    }
                    // 검색 위치 이동
                    if (item.isHighlight)
                    {
                        // lastGroupId skips the contains lookup for highlighted items in the same
                        // group one after another; selectGroups ends up holding each group with a
                        // highlight once, and selectFirst holds the position of the first
                        // highlighted item.
                        if (lastGroupId != item.groupPos)
                        {
                            lastGroupId = item.groupPos;
                            if (selectGroups == null)
                            {
                                selectGroups = new ArrayList<>();
                            }
                            if (!selectGroups.contains(item.groupPos))
                            {
                                selectGroups.add(item.groupPos);
                            }
                        }
                        if (selectFirst == -1)
                        {
                            selectFirst = item.position;
                        }
                    }
                    groupPosition += 1;
                    positionAll += 1;
                    // 정렬용 데이터 삭제
                    item.sortName = null;
                    item.sortExtra = null;
                    item.groupKey = null;
                    item.groupName = null;
                }

                // The loop closes a group only when the key changes, so the last group is closed
                // here.
                if (!TextUtils.isEmpty(groupTitle))
                {
                    addGroupItem(compare, groupList, groupTitle, groupCount, groupType, positionAll);
                }
            }

            // 그룹핑 제거 : 전체 제목 추가
            if (!grouping)
            {
                // Without grouping one group covers every child; an empty list gives allChecked
                // true since 0 == 0.
                MainItem.GroupItem groupItem = new MainItem.GroupItem();
                groupItem.type = 0;
                groupItem.childCount = childList.size();
                groupItem.checkCount = checkedCount;
                groupItem.allChecked = (groupItem.checkCount == groupItem.childCount);
                groupList.add(groupItem);
            }

            // 중복 체크 사용
            if (checkEnable && !groupList.isEmpty())
            {
                // Both arrays are indexed by each group's groupPos: whether all its children are
                // checked and how many are.
                int groupSize = groupList.size();
                checkedGroups = new boolean[groupSize];
                groupCounts = new int[groupSize];
                for (MainItem.GroupItem item : groupList)
                {
                    if (this.cancelled)
                    {
                        return;
                    }
                    int index = item.groupPos;
                    checkedGroups[index] = item.allChecked;
                    groupCounts[index] = item.checkCount;
                }
            }

            // 데이터 캐시
            if (!searchOn)
            {
                // Only non-search results are written back, so the next normal run is served from
                // the cache and does not read the database.
                DataBookList bookList = DataBookCmp.getInstance(context);
                bookList.items = childList;
                bookList.keys = ids;
            }
        }

        @Override
        public final void onCancelled()
        {
            final ListBookCmp compare = compareRef.get();
            if (compare == null)
            {
                return;
            }
            // Another task may already have replaced this one; the field is cleared only if it
            // still points here.
            if (compare.listTask == this)
            {
                compare.listTask = null;
            }
            if (started)
            {
                // The listener is told only if the background work had begun.
                final ListTaskListener listener = compare.listener;
                if (listener != null)
                {
                    listener.onListStart();
                }
            }
            clearData();
        }

        @Override
        public final void onPostExecute()
        {
            final ListBookCmp compare = compareRef.get();
            if (compare == null)
            {
                return;
            }
            if (compare.listTask == this)
            {
                compare.listTask = null;
            }
            // A task cancelled after finishing its work still gives up ownership above but
            // delivers nothing.
            if (this.cancelled)
            {
                return;
            }
            ListTaskListener listener = compare.listener;
            if (listener != null)
            {
                // Groups go in items, the child list in selected, per-group all-checked flags in
                // checkedFlags, per-group checked counts in positions, per-child checked flags in
                // hiddenFlags, highlighted group indexes in children, the first highlighted
                // position in depth and the current item in parent.
                ListTaskConfig config = new ListTaskConfig();
                config.items = groupList;
                config.selected = childList;
                config.checkedFlags = checkedGroups;
                config.positions = groupCounts;
                config.hiddenFlags = checkedList;
                config.count = checkedCount;
                config.sortOrder = -1;
                config.children = selectGroups;
                config.depth = selectFirst;
                config.parent = currentItem;
                config.isEdit = checkEnable;
                config.keyword = searchPath;
                listener.onConfig(config);
            }
            clearData();
        }

        /**
         * Clears the task's own fields once results are delivered or dropped; the list objects
         * live on where config or the compare cache still refers to them.
         */
        private void clearData()
        {
            folderPath = null;
            currentItem = null;
            groupList = null;
            childList = null;
            ids = null;
            checkedGroups = null;
            groupCounts = null;
            checkedList = null;
            selectGroups = null;
        }
    }

    /**
     * Album mode 2 groups by path and keeps the lowercased name as groupName. Style 0 sorts by
     * lowercased name and by sortPage = index * 10 + page; for example index 3, page 2 gives 32.
     * Any other mode or style leaves those keys unchanged.
     */
    public static void initSortKeys(MainItem.ChildItem item)
    {
        // 정렬을 위한 키값 저장
        if (PrefList.mBookAlbumMode == 2)
        {
            item.groupKey = item.path;
            if (!TextUtils.isEmpty(item.groupName = item.name))
            {
                item.groupName = item.groupName.toLowerCase(Locale.US);
            }
        }
        if (PrefList.mBookAlbumStyle == 0)
        {
            if (!TextUtils.isEmpty(item.name))
            {
                item.sortName = item.name.toLowerCase(Locale.US);
            }
            item.sortPage = (item.index * 10 + item.page);
        }
    }
}
