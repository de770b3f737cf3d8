/*
 * Builds the grouped, sortable list of saved book entries on a background task and hands the
 * result to a listener. The public setters each cancel any running task through onStart, then
 * create and execute a new ListTask. That task reads items from the in-memory DataBookDc or
 * DataBookSearch cache, and falls back to the DbBookDc table when the non-search cache is empty.
 * It then filters, sorts, assigns group and list positions and check flags, and onPostExecute
 * packs everything into a ListTaskConfig for the listener. Outside search, the built list is also
 * written back to the DataBookDc cache.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookDc;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookDc;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ListBookDc extends com.mycompany.app.list.ListTask
{
	public Context context;
	public com.mycompany.app.list.ListTask.ListTaskListener listener;
	/**
	 * The task currently loading. Every setter replaces it, and a finishing or cancelled task
	 * clears it only if it is still the current one.
	 */
	public com.mycompany.app.list.book.ListBookDc.ListTask task;

	/**
	 * Search state is copied into each new ListTask when it is constructed. setPath sets it and
	 * onRelease clears it, so a task already created keeps the values it captured.
	 */
	public boolean isSearch;
	public String searchText;

	/**
	 * 로딩 쓰레드
	 */
	public static class ListTask extends MyAsyncTask
	{
		/**
		 * Held weakly so a pending task does not keep the owner alive; every phase returns early
		 * once the owner has been collected.
		 */
		public final WeakReference<ListBookDc> dcRef;
		/**
		 * Id of the item to report as focusItem. Every setter except setItemId passes -1.
		 */
		public long targetId;
		public String targetName;
		/**
		 * True while no item has yet matched targetName by path. It is cleared on the first match,
		 * so at most one item is highlighted.
		 */
		public boolean hasTargetName;

		public boolean isSearch;
		public String searchText;
		/**
		 * Set only when the adapter is in select mode. It enables the check-flag arrays and is
		 * reported to the listener as isEdit.
		 */
		public boolean hasAdapter;

		public ArrayList<MainItem.GroupItem> groupItems;
		public ArrayList<MainItem.ChildItem> childItems;
		public ArrayList<Long> itemIds;
		public MainItem.ChildItem focusItem;
		public int checkedCount;
		public boolean[] groupFlags;
		public int[] groupIndexes;
		public boolean[] checkedFlags;
		/**
		 * Both lastGroup and firstSelected use -1 to mean that no highlighted item has been seen
		 * yet.
		 */
		public int lastGroup = -1;
		public ArrayList<Integer> groupSelections;
		public int firstSelected = -1;

		/**
		 * Records that doInBackground started, so onCancelled calls onListStart only for a task
		 * that actually ran.
		 */
		public boolean running;

		/**
		 * Captures the owner's search state at this point, so later changes on the owner do not
		 * affect this run. It also notifies the listener synchronously that the list is about to
		 * change.
		 */
		public ListTask(ListBookDc dc, long itemId, String name)
		{
			dcRef = new WeakReference<>(dc);
			ListBookDc listDc = dcRef.get();
			if (listDc == null)
			{
				return;
			}
			targetId = itemId;
			targetName = name;
			isSearch = listDc.isSearch;
			searchText = listDc.searchText;
			if (listDc.listener != null)
			{
				listDc.listener.onListChanged();
			}
		}

		@Override
		public final void doInBackground()
		{
			running = true;
			if (dcRef == null)
			{
				return;
			}
			ListBookDc listDc = dcRef.get();
			if (listDc == null)
			{
				return;
			}
			Context context = listDc.context;
			if (cancelled)
			{
				return;
			}
			hasTargetName = !TextUtils.isEmpty(targetName);
			boolean isVaildSearch = false;
			List<?> checkList = null;
			if (isSearch)
			{
				isVaildSearch = !TextUtils.isEmpty(searchText);
			}
			else if (listDc.listener != null)
			{
				MainListAdapter adapter = listDc.listener.getAdapter();
				if (adapter != null && adapter.selectMode)
				{
					hasAdapter = true;
					// Checked ids are gathered only outside search and only in select mode.
					// Otherwise checkList stays null and every item ends up unchecked.
					checkList = adapter.getCheckedIds();
				}
			}
			childItems = new ArrayList<>();
			List<MainItem.ChildItem> tempList = null;
			if (isSearch)
			{
				if (isVaildSearch)
				{
					tempList = DataBookSearch.getInstance(context).items;
				}
			}
			else
			{
				tempList = DataBookDc.getInstance(context).items;
			}
			if (tempList != null && !tempList.isEmpty())
			{
				// Copies the cached list so this run works on a separate list. The items are the
				// same objects, so isChecked and isHighlight are updated on the cached items in
				// place.
				tempList = new ArrayList<>(tempList);
				int checkSize = 0;
				if (checkList != null)
				{
					checkSize = checkList.size();
				}
				int tempSize = tempList.size();
				int checkCount = 0;
				for (int i = 0; i < tempSize; i++)
				{
					MainItem.ChildItem tempItem = tempList.get(i);
					if (cancelled)
					{
						return;
					}
					// Once as many checked items have been found as there are checked ids, the
					// remaining items are set to unchecked without searching checkList. For
					// example, with 2 ids and 100 items matched at indexes 3 and 10, items 11
					// onward skip the contains call.
					if (checkCount < checkSize)
					{
						tempItem.isChecked = checkList.contains(tempItem.id);
						if (tempItem.isChecked)
						{
							checkCount++;
						}
					}
					else
					{
						tempItem.isChecked = false;
					}
					tempItem.isHighlight = hasTargetName && targetName.equalsIgnoreCase(tempItem.path);
					if (tempItem.isHighlight)
					{
						hasTargetName = false;
					}
					if (!isSearch)
					{
						initSortKeys(tempItem);
					}
					childItems.add(tempItem);
				}
			}
			if (cancelled)
			{
				return;
			}
			// Only an empty non-search cache falls back to reading every row of the table; an
			// empty search result stays empty.
			if (!isSearch && childItems.isEmpty())
			{
				Cursor cursor = null;
				SQLiteDatabase db;
				try
				{
					db = DbBookDc.getInstance(context).getWritableDatabase();
					cursor = DbUtil.query(db, "DbBookDc_table", null, null, null, null);
				}
				catch (Exception e)
				{
					cursor = null;
				}
				try
				{
					if (cursor != null && cursor.moveToFirst())
					{
						// 컬럼 위치 확인
						int idIdx = cursor.getColumnIndex("_id");
						int isipIdx = cursor.getColumnIndex("_isip");
						int pathIdx = cursor.getColumnIndex("_path");
						int nameIdx = cursor.getColumnIndex("_name");
						int textIdx = cursor.getColumnIndex("_text");
						int timeIdx = cursor.getColumnIndex("_time");
						do
						{
							String path = cursor.getString(pathIdx);
							if (TextUtils.isEmpty(path))
							{
								// Rows without a path are skipped. A continue inside a do-while
								// still evaluates the loop condition, so the cursor still
								// advances.
								continue;
							}

							int isip = cursor.getInt(isipIdx);
							// An _isip value of 1 leaves name null and selects the text icon; any
							// other value reads _name and uses the star icon.
							boolean bIp = (isip == 1);
							String name = null;
							if (!bIp)
							{
								name = cursor.getString(nameIdx);
							}

							MainItem.ChildItem item = new MainItem.ChildItem();
							item.id = cursor.getLong(idIdx);
							item.type = isip;
							item.path = path;
							item.name = name;
							item.title = DbBookDc.getTitle(path, name, bIp);
							item.text = cursor.getString(textIdx);
							item.time = cursor.getLong(timeIdx);

							item.viewType = 0;
							item.iconColor = -460552;
							if (bIp)
							{
								item.iconRes = R.drawable.outline_text_snippet_black_24;
							}
							else
							{
								item.iconRes = R.drawable.outline_kid_star_black_24;
							}

							// 포커스 찾기
							if (hasTargetName && targetName.equalsIgnoreCase(item.path))
							{
								hasTargetName = false;
								item.isHighlight = true;
							}

							initSortKeys(item);
							childItems.add(item);
						}
						while (!cancelled && cursor.moveToNext());
					}
				}
				catch (Exception e)
				{
					// Ignore
				}
				if (cursor != null)
				{
					cursor.close();
				}
			}
			if (cancelled)
			{
				return;
			}
			groupItems = new ArrayList<>();
			itemIds = new ArrayList<>();
			// With grouping on, an untitled placeholder group is added first. Real groups added by
			// addGroup therefore start at groupPos 1, and the children are numbered to match.
			boolean hasGroup = !isSearch && PrefList.dcGroupType != 0;
			if (hasGroup)
			{
				MainItem.GroupItem groupItem = new MainItem.GroupItem();
				groupItem.type = 0;
				groupItems.add(groupItem);
			}
			if (isVaildSearch && !childItems.isEmpty())
			{
				// 결과 필터링
				ArrayList<MainItem.ChildItem> matchList = new ArrayList<>();
				for (MainItem.ChildItem tempItem : childItems)
				{
					if (cancelled)
					{
						return;
					}
					if (TextUtils.isEmpty(tempItem.title))
					{
						continue;
					}
					// The title is lowercased with Locale.US before the match, while searchText is
					// used exactly as given.
					if (tempItem.title.toLowerCase(Locale.US).contains(searchText))
					{
						matchList.add(tempItem);
					}
				}
				childItems = matchList;
			}
			if (!childItems.isEmpty())
			{
				if (!isSearch)
				{
					try
					{
						// A failed sort is ignored and leaves the order unchanged. The grouping
						// loop below closes a group whenever groupKey changes, so it relies on
						// this sort placing items with equal keys next to each other.
						Collections.sort(childItems, MainUtil.getComparator(PrefList.dcGroupType, PrefList.dcSortType, PrefList.dcSortOrder));
					}
					catch (Exception e)
					{
						// Ignore
					}
				}
				int checkTotal = 0;
				if (hasAdapter)
				{
					checkTotal = childItems.size();
					checkedFlags = new boolean[checkTotal];
				}
				int childCount = 0;
				int childPos = 0;
				int groupCount = 0;
				int checkSize = 0;
				String currentGroup = null;
				int currentType = -1;
				for (MainItem.ChildItem tempItem : childItems)
				{
					if (cancelled)
					{
						return;
					}
					if (tempItem == null)
					{
						continue;
					}
					itemIds.add(tempItem.id);
					if (hasGroup)
					{
						// A change of groupKey closes the previous group. currentGroup is empty
						// only before the first item, so no group is closed at that point.
						if (!TextUtils.isEmpty(currentGroup) && !currentGroup.equals(tempItem.groupKey))
						{
							String title = "IP";
							if (currentType != 1)
							{
								title = "닉네임";
							}
							addGroup(listDc, groupItems, title, groupCount,
									checkSize, childCount);
							childPos = 0;
							groupCount = 0;
							checkSize = 0;
						}
						currentGroup = tempItem.groupKey;
						currentType = tempItem.type;
						groupCount++;
						// groupItems.size() is the index that addGroup will give the current group
						// when it closes, because addGroup uses the same size as groupPos.
						tempItem.groupPos = (groupItems != null) ? (groupItems.size()) : 0;
					}
					else
					{
						tempItem.groupPos = 0;
					}
					tempItem.childPos = childPos;
					tempItem.listPos = childCount;

					if (tempItem.id == targetId)
					{
						focusItem = tempItem;
					}
					// checkedFlags is indexed by overall list position, while checkSize counts
					// checks within the current group only.
					if (tempItem.isChecked && checkedFlags != null && childCount < checkTotal)
					{
						checkedFlags[childCount] = true;
						checkedCount++;
						checkSize++;
					}
					if (tempItem.isHighlight)
					{
						// groupSelections records each group that holds a highlighted item once,
						// and firstSelected keeps the list position of the first highlighted item.
						if (lastGroup != tempItem.groupPos)
						{
							lastGroup = tempItem.groupPos;
							if (groupSelections == null)
							{
								groupSelections = new ArrayList<>();
							}
							if (!groupSelections.contains(tempItem.groupPos))
							{
								groupSelections.add(tempItem.groupPos);
							}
						}
						if (firstSelected == -1)
						{
							firstSelected = tempItem.listPos;
						}
					}
					childPos++;
					childCount++;

					// The sort and group keys are cleared after use. initSortKeys rebuilds them on
					// the next non-search run.
					tempItem.sortTitle = null;
					tempItem.sortExtra = null;
					tempItem.groupKey = null;
					tempItem.groupSort = null;
				}
				if (!TextUtils.isEmpty(currentGroup))
				{
					String title = "IP";
					if (currentType != 1)
					{
						title = "닉네임";
					}
					addGroup(listDc, groupItems, title, groupCount,
							checkSize, childCount);
				}
			}
			// Without grouping, a single group covers all children. With no children it has 0
			// children and 0 checks, so it is allChecked.
			if (!hasGroup)
			{
				MainItem.GroupItem groupItem = new MainItem.GroupItem();
				groupItem.type = 0;
				groupItem.childCount = childItems.size();
				groupItem.checkCount = checkedCount;
				groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
				groupItems.add(groupItem);
			}
			if (hasAdapter && !groupItems.isEmpty())
			{
				// 기존 그룹 설정값 업데이트
				int groupSize = groupItems.size();
				groupFlags = new boolean[groupSize];
				groupIndexes = new int[groupSize];
				for (MainItem.GroupItem groupItem : groupItems)
				{
					if (cancelled)
					{
						return;
					}
					// Each group's groupPos is used as its array index. addGroup sets this to the
					// group's list index, while the placeholder group keeps the groupPos of a
					// freshly created GroupItem.
					groupFlags[groupItem.groupPos] = groupItem.allChecked;
					groupIndexes[groupItem.groupPos] = groupItem.checkCount;
				}
			}
			// This runs only outside search mode, so the cache never holds a filtered search result.
			if (!isSearch)
			{
				DataBookList dataList = DataBookDc.getInstance(context);
				dataList.items = childItems;
				dataList.keys = itemIds;
			}
		}

		@Override
		public final void onPostExecute()
		{
			if (dcRef == null)
			{
				return;
			}
			ListBookDc listDc = dcRef.get();
			if (listDc == null)
			{
				return;
			}
			// Clears the owner's reference only if no newer task has replaced it yet.
			if (listDc.task == this)
			{
				listDc.task = null;
			}
			if (cancelled)
			{
				return;
			}
			if (listDc.listener != null)
			{
				// The listener receives the results only through these config fields, under the
				// field names mapped here.
				com.mycompany.app.list.ListTask.ListTaskConfig config = new com.mycompany.app.list.ListTask.ListTaskConfig();
				config.items = groupItems;
				config.selected = childItems;
				config.checkedFlags = groupFlags;
				config.positions = groupIndexes;
				config.hiddenFlags = checkedFlags;
				config.count = checkedCount;
				config.sortOrder = -1;
				config.children = groupSelections;
				config.depth = firstSelected;
				config.parent = focusItem;
				config.isEdit = hasAdapter;
				config.keyword = searchText;
				listDc.listener.onConfig(config);
			}

			// Drops the task's references so a finished task holds no lists.
			targetName = null;

			focusItem = null;
			groupItems = null;

			childItems = null;
			itemIds = null;
			groupFlags = null;
			groupIndexes = null;
			checkedFlags = null;
			groupSelections = null;
		}

		@Override
		public final void onCancelled()
		{
			if (dcRef == null)
			{
				return;
			}
			ListBookDc listDc = dcRef.get();
			if (listDc == null)
			{
				return;
			}
			if (listDc.task == this)
			{
				listDc.task = null;
			}
			// The start callback is sent only when a task that had begun work is cancelled.
			if (running && listDc.listener != null)
			{
				listDc.listener.onListStart();
			}

			targetName = null;

			focusItem = null;
			groupItems = null;

			childItems = null;
			itemIds = null;
			groupFlags = null;
			groupIndexes = null;
			checkedFlags = null;
			groupSelections = null;
		}
	}

	@Override
	public final boolean isAlbum()
	{
		return true;
	}

	@Override
	public final void setOptions(boolean isText, boolean isSort, boolean isOrder)
	{
		onStart();
		task = new ListBookDc.ListTask(this, -1L, null);
		task.execute(context);
	}

	@Override
	public final void setPath(String text)
	{
		onStart();
		// Search mode stays on after this call until onRelease resets it, and each later task
		// captures it.
		isSearch = true;
		searchText = text;
		task = new ListBookDc.ListTask(this, -1L, null);
		task.execute(context);
	}

	@Override
	public final void onStart()
	{
		ListBookDc.ListTask listTask = task;
		if (listTask != null)
		{
			// Cancellation is cooperative: doInBackground polls the flag between steps and loop
			// iterations, and onPostExecute skips the listener when it is set.
			listTask.cancelled = true;
		}
		task = null;
	}

	@Override
	public final void setItemId(long itemId, boolean isSort)
	{
		onStart();
		task = new ListBookDc.ListTask(this, itemId, null);
		task.execute(context);
	}

	@Override
	public final void setFolder(String name, boolean isSort, boolean isOrder)
	{
		onStart();
		task = new ListBookDc.ListTask(this, -1L, name);
		task.execute(context);
	}

	@Override
	public final void onRelease()
	{
		isSearch = false;
		searchText = null;
	}

	/**
	 * Appends a closed group whose groupPos is its list index. position is the number of children
	 * placed before the next group starts, so startPos = position - count. For example, a first
	 * group of 3 closed at position 3 gets startPos 0, and a last group of 2 closed at total 5
	 * gets startPos 3.
	 */
	public static void addGroup(ListBookDc dc, ArrayList<MainItem.GroupItem> groupList,
								 String title, int count, int checked, int position)
	{
		if (groupList == null)
		{
			return;
		}
		MainItem.GroupItem groupItem = new MainItem.GroupItem();
		groupItem.groupPos = groupList.size();
		groupItem.type = 0;
		groupItem.title = title;
		groupItem.childCount = count;
		groupItem.startPos = position - count;
		groupItem.checkCount = checked;
		groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
		groupList.add(groupItem);
	}

	/**
	 * Sets groupKey to the item type only when dcGroupType is 3, and sets sortTitle to the
	 * lowercased title only when dcSortType is 0. Other settings leave these keys unset.
	 */
	public static void initSortKeys(MainItem.ChildItem item)
	{
		if (PrefList.dcGroupType == 3)
		{
			item.groupKey = String.valueOf(item.type);
			item.groupSort = item.groupKey;
		}
		if (PrefList.dcSortType == 0)
		{
			if (!TextUtils.isEmpty(item.title))
			{
				item.sortTitle = item.title.toLowerCase(Locale.US);
			}
		}
	}
}
