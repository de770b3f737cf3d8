/*
 * Builds the bookmark-style list for a screen in the background and hands the result to a listener
 * as groups, items and check state. Each public setter cancels any running ListTask through
 * onStart, copies the current search state into a new task and starts it. The task either filters
 * search results or takes the shared item list (reloading it from the database when empty), then
 * sorts it and optionally groups it by host. It computes positions and check counts, and in normal
 * mode writes the list back to the shared data. onPostExecute packs everything into a config for
 * the listener and drops its references.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookList;
import com.mycompany.app.data.book.DataBookOver;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookOver;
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

/**
 * Holds the listener, context and search state that each new ListTask copies, plus the single task
 * currently in flight.
 */
public class ListBookOver extends com.mycompany.app.list.ListTask
{
	public Context context;
	public boolean searchMode;
	public String searchQuery;
	public com.mycompany.app.list.ListTask.ListTaskListener listener;

	/**
	 * At most one task is tracked: onStart flags it cancelled and forgets it before any new task
	 * is created.
	 */
	public ListTask task;

	//###########################

	@Override
	public final void onStart()
	{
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

	/**
	 * The three flags are not read here; the call only restarts a load with no target.
	 */
	@Override
	public final void setOptions(boolean selectMode, boolean useBlock, boolean noGroup)
	{
		onStart();
		task = new ListTask(this, -1L, null);
		task.execute(context);
	}

	/**
	 * Search stays on until onRelease, so later setters without a query keep searching with the
	 * same text.
	 */
	@Override
	public final void setPath(String query)
	{
		onStart();
		searchMode = true;
		searchQuery = query;
		task = new ListTask(this, -1L, null);
		task.execute(context);
	}

	/**
	 * The id becomes targetId, and the matching item is returned to the listener as the one to
	 * open.
	 */
	@Override
	public final void setItemId(long id, boolean resetPos)
	{
		onStart();
		task = new ListTask(this, id, null);
		task.execute(context);
	}

	/**
	 * The path becomes targetPath; the first item whose path matches it ignoring case is
	 * highlighted.
	 */
	@Override
	public final void setFolder(String path, boolean start, boolean starId)
	{
		onStart();
		task = new ListTask(this, -1L, path);
		task.execute(context);
	}

	@Override
	public final void onRelease()
	{
		searchMode = false;
		searchQuery = null;
	}

	public static class ListTask extends MyAsyncTask
	{
		/**
		 * Held weakly so a pending task does not keep its owner alive; every callback returns
		 * early once it is cleared.
		 */
		public final WeakReference<ListBookOver> overRef;
		public boolean searchMode;
		public String searchQuery;
		public long targetId;
		public String targetPath;

		/**
		 * Set as soon as doInBackground starts, and read by onCancelled to decide whether to
		 * notify the listener.
		 */
		public boolean isCancelled;
		public boolean hasTarget;
		public MainItem.ChildItem targetItem;
		public ArrayList<MainItem.GroupItem> groupList;
		public ArrayList<MainItem.ChildItem> itemList;
		public ArrayList<Long> idList;
		/**
		 * This array and the next are indexed by group position and are only built when useAdapter
		 * is set.
		 */
		public boolean[] groupChecked;
		public int[] groupCheckedCounts;
		/**
		 * Indexed by the item's position in the whole sorted list, not within its group.
		 */
		public boolean[] itemChecked;
		public int checkedCount;
		public boolean useAdapter;
		public ArrayList<Integer> selectedGroups;
		/**
		 * Both stay -1 when no item is highlighted.
		 */
		public int firstSelectedGroup = -1;
		public int firstSelectedPosition = -1;

		public ListTask(ListBookOver over, long id, String path)
		{
			overRef = new WeakReference<>(over);
			over = overRef.get();
			if (over == null)
			{
				return;
			}
			targetId = id;
			targetPath = path;
			// Search state is copied now, so a later onRelease does not change a task already
			// running.
			searchMode = over.searchMode;
			searchQuery = over.searchQuery;
			if (over.listener != null)
			{
				// The listener is told of the change at construction, before the task is executed.
				over.listener.onListChanged();
			}
		}

		@Override
		public final void doInBackground()
		{
			isCancelled = true;
			if (overRef == null)
			{
				return;
			}
			ListBookOver over = overRef.get();
			if (over == null)
			{
				return;
			}
			Context context = over.context;
			if (cancelled)
			{
				return;
			}
			hasTarget = !TextUtils.isEmpty(targetPath);
			String query = searchQuery;
			boolean search = searchMode;
			List<?> checkedList = null;
			boolean queryMode = false;
			if (search)
			{
				queryMode = !TextUtils.isEmpty(query);
			}
			// 일반 모드
			else
			{
				if (over.listener != null)
				{
					MainListAdapter mainListAdapter = over.listener.getAdapter();
					if (mainListAdapter != null && mainListAdapter.selectMode)
					{
						useAdapter = true;
						checkedList = mainListAdapter.getCheckedIds();
					}
				}
			}
			itemList = new ArrayList<>();
			List<MainItem.ChildItem> srcList = null;
			if (search)
			{
				if (queryMode)
				{
					srcList = DataBookSearch.getInstance(context).items;
				}
			}
			else
			{
				srcList = DataBookOver.getInstance(context).items;
			}
			if (srcList != null && !srcList.isEmpty())
			{
				// Iterates a copy, because the shared list may be replaced at the end of a
				// normal-mode run.
				List<MainItem.ChildItem> tempList = new ArrayList<>(srcList);
				int size = 0;
				if (checkedList != null)
				{
					size = checkedList.size();
				}
				int matches = 0;
				for (MainItem.ChildItem childItem : tempList)
				{
					if (cancelled)
					{
						return;
					}
					// Once every checked id is found, the remaining items skip the lookup; with
					// two checked ids, the third and later items are simply unchecked after both
					// match.
					if (matches < size)
					{
						childItem.isChecked = checkedList.contains(childItem.id);
						if (childItem.isChecked)
						{
							++matches;
						}
					}
					else
					{
						childItem.isChecked = false;
					}
					childItem.isHighlight = false;
					// Only the first match is highlighted, since hasTarget is turned off after it.
					if (hasTarget && targetPath.equalsIgnoreCase(childItem.path))
					{
						hasTarget = false;
						childItem.isHighlight = true;
					}
					// 그룹 설정 및 항목 추가
					if (!search)
					{
						prepareSortKeys(childItem);
					}
					itemList.add(childItem);
				}
			}
			if (cancelled)
			{
				return;
			}
			// 목록이 비어 있으면 DB에서 로드
			if (!search && itemList.isEmpty())
			{
				Cursor cursor = null;
				try
				{
					// Reached only in normal mode with nothing in memory; each row becomes an item
					// whose title is its path.
					cursor = DbUtil.query(DbBookOver.getInstance(
							context).getWritableDatabase(),
							"DbBookOver_table",
							null, null, null, null);
					if (cursor != null && cursor.moveToFirst())
					{
						int idDex = cursor.getColumnIndex("_id");
						int pathDex = cursor.getColumnIndex("_path");
						int timeDex = cursor.getColumnIndex("_time");
						do
						{
							String url = cursor.getString(pathDex);
							if (TextUtils.isEmpty(url))
							{
								// In a do-while this continue still runs the condition, so the
								// cursor advances past the empty row.
								continue;
							}
							MainItem.ChildItem childItem = new MainItem.ChildItem();
							childItem.id = cursor.getLong(idDex);
							childItem.path = url;
							childItem.title = url;
							childItem.time = cursor.getLong(timeDex);
							childItem.type = 0;
							childItem.iconColor = -460552;
							childItem.iconRes = R.drawable.outline_public_black_24;
							childItem.host = MainUtil.getHost(url, false);
							// 열기 및 시작 위치 설정
							if (hasTarget && targetPath.equalsIgnoreCase(childItem.path))
							{
								hasTarget = false;
								childItem.isHighlight = true;
							}
							// 그룹 설정 및 항목 추가
							prepareSortKeys(childItem);
							itemList.add(childItem);
						} while (!cancelled && cursor.moveToNext());
					}
				}
				catch (Exception e)
				{
				}
				// The cursor is closed whether the query succeeded or threw, because the exception
				// is swallowed above.
				if (cursor != null)
				{
					cursor.close();
				}
				if (cancelled)
				{
					return;
				}
			}
			groupList = new ArrayList<>();
			idList = new ArrayList<>();
			// 그룹 설정
			boolean doGroup = !search && PrefList.mBookOverMode == 6;
			if (doGroup)
			{
				MainItem.GroupItem groupItem = new MainItem.GroupItem();
				groupItem.type = 0;
				groupList.add(groupItem);
			}
			// 검색어를 포함하는 항목만 남김
			if (queryMode && !itemList.isEmpty())
			{
				List<MainItem.ChildItem> tempList = new ArrayList<>();
				for (MainItem.ChildItem childItem : itemList)
				{
					if (cancelled)
					{
						return;
					}
					// Titles are lowercased but the query is used as given.
					if (!TextUtils.isEmpty(childItem.title) && childItem.title.toLowerCase(Locale.US).contains(query))
					{
						tempList.add(childItem);
					}
				}
				itemList = (ArrayList<MainItem.ChildItem>) tempList;
			}
			// 목록 정렬
			if (!itemList.isEmpty())
			{
				// 일반 모드에서만 정렬
				if (!search)
				{
					// 리스트 정렬
					Comparator<MainItem.ChildItem> comparator = MainUtil.getComparator(PrefList.mBookOverMode, PrefList.mBookOverStyle, PrefList.mBookOverOption);
					try
					{
						// If the comparator throws, the list keeps the order it had.
						Collections.sort(itemList, comparator);
					}
					catch (Exception e) { }
				}
				// 체크 배열 생성
				int checkSize = 0;
				if (useAdapter)
				{
					checkSize = itemList.size();
					itemChecked = new boolean[checkSize];
				}
				// 그룹, 체크 정보 설정
				int groupCount = 0;
				int groupIndex = 0;
				int groupSize = 0;
				int index = 0;
				String lastGroup = null;
				for (MainItem.ChildItem childItem : itemList)
				{
					if (cancelled)
					{
						return;
					}
					if (childItem == null)
					{
						continue;
					}
					idList.add(childItem.id);
					// 그룹 설정
					if (doGroup)
					{
						// A new key closes the previous group; since the list is sorted, equal
						// keys are expected to be adjacent.
						if (!TextUtils.isEmpty(lastGroup) && !lastGroup.equals(childItem.groupKey))
						{
							addGroupItem(over, groupList, lastGroup, groupSize, index, groupCount);
							groupSize = 0;
							groupIndex = 0;
							index = 0;
						}
						lastGroup = childItem.groupKey;
						++groupSize;
						// Equals the position addGroupItem will give this group when it is closed,
						// because groups are appended in order.
						childItem.groupPos = groupList == null ? 0 : groupList.size();
					}
					else
					{
						childItem.groupPos = 0;
					}
					childItem.childPos = groupIndex;
					childItem.listPos = groupCount;
					// 자동 열기 설정
					if (childItem.id == targetId)
					{
						targetItem = childItem;
					}
					// 어댑터 체크
					if (childItem.isChecked && itemChecked != null && groupCount < checkSize)
					{
						itemChecked[groupCount] = true;
						++checkedCount;
						++index;
					}
					// 시작 위치
					if (childItem.isHighlight)
					{
						// Records each distinct group that contains a highlighted item.
						if (firstSelectedGroup != childItem.groupPos)
						{
							firstSelectedGroup = childItem.groupPos;
							if (selectedGroups == null)
							{
								selectedGroups = new ArrayList<>();
							}
							if (!selectedGroups.contains(childItem.groupPos))
							{
								selectedGroups.add(childItem.groupPos);
							}
						}
						if (firstSelectedPosition == -1)
						{
							firstSelectedPosition = childItem.listPos;
						}
					}
					++groupIndex;
					++groupCount;
					// 사용한 값 삭제
					childItem.titleSort = null;
					childItem.extraSort = null;
					childItem.groupKey = null;
					childItem.groupSort = null;
				}
				// 마지막 그룹 설정
				if (!TextUtils.isEmpty(lastGroup))
				{
					addGroupItem(over, groupList, lastGroup, groupSize, index, groupCount);
				}
			}
			// 그룹 없는 항목을 위한 그룹 추가
			if (!doGroup)
			{
				MainItem.GroupItem groupItem = new MainItem.GroupItem();
				groupItem.type = 0;
				groupItem.childCount = itemList.size();
				groupItem.checkCount = checkedCount;
				// An empty list gives 0 of 0, so allChecked is true.
				groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
				groupList.add(groupItem);
			}
			if (useAdapter && !groupList.isEmpty())
			{
				int size = groupList.size();
				groupChecked = new boolean[size];
				groupCheckedCounts = new int[size];
				for (MainItem.GroupItem groupItem : groupList)
				{
					if (cancelled)
					{
						return;
					}
					// Groups are placed by their groupPos, so positions must fall within the list
					// size.
					groupChecked[groupItem.groupPos] = groupItem.allChecked;
					groupCheckedCounts[groupItem.groupPos] = groupItem.checkCount;
				}
			}
			// The built list and ids replace those of the shared DataBookOver instance, in normal
			// mode only.
			if (!search)
			{
				DataBookList dataList = DataBookOver.getInstance(context);
				dataList.items = itemList;
				dataList.keys = idList;
			}
		}

		@Override
		public final void onCancelled()
		{
			if (overRef == null)
			{
				return;
			}
			ListBookOver over = overRef.get();
			if (over == null)
			{
				return;
			}
			// Clears the owner's reference so a later onStart does not flag this finished task.
			if (over.task == this)
			{
				over.task = null;
			}
			// Because isCancelled is set at the start of doInBackground, onListStart is sent only
			// when the background step began.
			if (isCancelled && over.listener != null)
			{
				over.listener.onListStart();
			}
			targetPath = null;
			targetItem = null;
			groupList = null;
			itemList = null;
			idList = null;
			groupChecked = null;
			groupCheckedCounts = null;
			itemChecked = null;
			selectedGroups = null;
		}

		@Override
		public final void onPostExecute()
		{
			if (overRef == null)
			{
				return;
			}
			ListBookOver over = overRef.get();
			if (over == null)
			{
				return;
			}
			// Cleared before the cancel check, so a cancelled task still releases the owner's
			// slot.
			over.task = null;
			if (cancelled)
			{
				return;
			}
			if (over.listener != null)
			{
				// The check arrays are null unless the adapter was in select mode.
				com.mycompany.app.list.ListTask.ListTaskConfig config = new com.mycompany.app.list.ListTask.ListTaskConfig();
				config.items = groupList;
				config.selected = itemList;
				config.checkedFlags = groupChecked;
				config.positions = groupCheckedCounts;
				config.hiddenFlags = itemChecked;
				config.count = checkedCount;
				// 시작 위치 설정
				config.sortOrder = -1;
				config.children = selectedGroups;
				config.depth = firstSelectedPosition;
				config.parent = targetItem;
				config.isEdit = useAdapter;
				// 검색어
				config.keyword = searchQuery;
				over.listener.onConfig(config);
			}
			targetPath = null;
			targetItem = null;
			groupList = null;
			itemList = null;
			idList = null;
			groupChecked = null;
			groupCheckedCounts = null;
			itemChecked = null;
			selectedGroups = null;
		}
	}

	/**
	 * startPos is counted back from the running total: called after 5 items with a group of 3, the
	 * group starts at 2; all checked means checkSize equals itemSize.
	 */
	public static void addGroupItem(ListBookOver over, ArrayList<MainItem.GroupItem> groupList,
									 String groupTitle, int itemSize, int checkSize, int itemCount)
	{
		if (groupList == null)
		{
			return;
		}
		MainItem.GroupItem groupItem = new MainItem.GroupItem();
		groupItem.groupPos = groupList.size();
		groupItem.type = 0;
		groupItem.title = groupTitle;
		groupItem.childCount = itemSize;
		groupItem.startPos = itemCount - itemSize;
		groupItem.checkCount = checkSize;
		groupItem.allChecked = checkSize == itemSize;
		groupList.add(groupItem);
	}

	/**
	 * Mode 6 groups by host, with a lowercase copy used for sorting; style 0 adds a lowercase
	 * title for sorting. The keys are read by the comparator and cleared after grouping.
	 */
	public static void prepareSortKeys(MainItem.ChildItem childItem)
	{
		if (PrefList.mBookOverMode == 6)
		{
			childItem.groupKey = childItem.host;
			childItem.groupSort = childItem.host;
			if (!TextUtils.isEmpty(childItem.host))
			{
				childItem.groupSort = childItem.groupSort.toLowerCase(Locale.US);
			}
		}
		if (PrefList.mBookOverStyle == 0 && !TextUtils.isEmpty(childItem.title))
		{
			childItem.titleSort = childItem.title.toLowerCase(Locale.US);
		}
	}
}
