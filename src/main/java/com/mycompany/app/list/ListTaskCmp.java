/*
 * Builds, on a background task, the album list of compressed files that the listener displays.
 * ListTask starts from the cached DataCmp items, or from the DataSearch items when a path search
 * with filter text is loading. It drops missing files, sets selection and mark flags, appends
 * archive URIs passed in, and reads the DbCmp_table rows when forced or when nothing was cached.
 * It then filters, sorts and groups by the current album mode, works out per-group and per-item
 * check state, writes the result back to DataCmp and hands it to the listener as a ListTaskConfig.
 * The outer object holds one ListTask and one ListScan at a time; onStart cancels both, and
 * startTask and setPath call it before executing a new task, while SaveTask persists URI items
 * with DataUtil in the background.
 */
package com.mycompany.app.list;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.compress.Compress;
import com.mycompany.app.data.DataCmp;
import com.mycompany.app.data.DataList;
import com.mycompany.app.data.DataSearch;
import com.mycompany.app.data.DataUtil;
import com.mycompany.app.db.DbCmp;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefList;
import com.mycompany.app.pref.PrefPath;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ListTaskCmp extends com.mycompany.app.list.ListTask {
	public final Context context;
	public final ListTaskListener listener;

	/**
	 * Set when a select-mode scan is asked for while a ListTask is still running, or on boot with
	 * an album path; onPostExecute then calls setSelectMode with reloadRequested.
	 */
	public boolean hasPendingScan;
	public boolean reloadRequested;

	/**
	 * Read and cleared by each ListTask constructor; when it was true, the task does not look for
	 * the last path to scroll to.
	 */
	public boolean restoreState;

	/**
	 * Set by setPath and cleared by onRelease; while set, each new ListTask runs in path-search
	 * mode with pendingPath as its filter text.
	 */
	public boolean isLoadingPath;
	public String pendingPath;

	/**
	 * Static, so one value is shared by all instances; setSelectMode and startTask reset it to
	 * false.
	 */
	public static boolean scrollToPath;
	public ListTask listTask;
	public ListScan listScan;

	public SaveTask saveTask;


	public ListTaskCmp(Context context, ListTaskListener listener) {
		this.context = context;
		this.listener = listener;
	}

	/**
	 * Results are built into fields during doInBackground, read in onPostExecute, then nulled
	 * there or in onCancelled.
	 */
	public static class ListTask extends MyAsyncTask {
		public boolean forceReload;
		public boolean checkExists;
		public String targetPath;
		public boolean findTarget;
		public List inputUris;

		public boolean isPathLoad;
		public String filterText;
		public boolean isRestore;
		public List selectedPaths;
		/**
		 * Number of URI items newly appended in this run; passed to the listener as the config's
		 * scrollPos.
		 */
		public int addedCount;

		public boolean hasSelection;
		public boolean[] groupChecked;
		public int[] groupCounts;
		public boolean[] itemChecked;
		public ArrayList<Integer> checkedPositions;
		/**
		 * lastGroup holds the group of the previous marked item, so checkedPositions gets a group
		 * once per run of marked items; firstCheckedIndex is the list position of the first marked
		 * item, or -1 if there is none.
		 */
		public int lastGroup = -1;
		public int firstCheckedIndex = -1;
		public ArrayList<String> itemKeys;
		public int checkedCount;
		public ArrayList<MainItem.GroupItem> groupItems;
		public ArrayList<MainItem.ChildItem> childItems;
		public MainItem.ChildItem scrollItem;
		public boolean hasStarted;

		public final WeakReference<ListTaskCmp> cmpRef;

		/**
		 * Path-search state is copied when the task is created, not when it runs, so a later
		 * setPath or onRelease does not change a task that has already been built; restoreState is
		 * used up here and the listener is told the list changed.
		 */
		public ListTask(ListTaskCmp listTaskCmp, boolean forceReload,
						boolean checkExists, String targetPath, boolean findTarget,
						List inputUris, List selectedPaths) {
			cmpRef = new WeakReference<>(listTaskCmp);
			ListTaskCmp thisObj = cmpRef.get();
			if (thisObj == null) {
				return;
			}
			this.forceReload = forceReload;
			this.checkExists = checkExists;
			this.targetPath = targetPath;
			this.findTarget = findTarget;
			this.inputUris = inputUris;
			this.selectedPaths = selectedPaths;

			isPathLoad = thisObj.isLoadingPath;
			filterText = thisObj.pendingPath;
			isRestore = thisObj.restoreState;
			thisObj.restoreState = false;
			if (thisObj.listener != null) {
				thisObj.listener.onListChanged();
			}
		}

		@Override
		public final void doInBackground() {
			hasStarted = true;
			if (cmpRef == null) {
				return;
			}
			ListTaskCmp thisObj = cmpRef.get();
			if (thisObj == null) {
				return;
			}
			Context context = thisObj.context;
			if (cancelled) {
				return;
			}

			// The target search stays on only if a target path was actually given.
			if (findTarget) {
				findTarget = !TextUtils.isEmpty(targetPath);
			}
			String filterText = this.filterText;
			boolean isFilter = false;
			boolean isPathLoad = this.isPathLoad;

			//검색 모드일 경우 필터 확인, 아닐 경우 선택 모드 확인
			List selectItems = null;
			// In path-search mode only non-empty filter text turns filtering on; otherwise, if the
			// adapter is in select mode, its checked paths decide each item's isChecked.
			if (isPathLoad) {
				isFilter = !TextUtils.isEmpty(filterText);
			} else {
				if (thisObj.listener != null) {
					MainListAdapter listAdapter = thisObj.listener.getAdapter();
					if (listAdapter != null && listAdapter.selectMode) {
						hasSelection = true;
						selectItems = listAdapter.getCheckedPaths();
					}
				}
			}
			childItems = new ArrayList<>();
			itemKeys = new ArrayList<>();

			//저장된 목록으로 자식 리스트 생성
			List<MainItem.ChildItem> tempList = null;
			// A path search without filter text starts from an empty list; normal mode starts from
			// the DataCmp cache, and a copy of it is walked.
			if (isPathLoad) {
				if (isFilter) {
					tempList = DataSearch.getInstance(context).items;
				}
			} else {
				tempList = DataCmp.getInstance(context).items;
			}
			boolean isFound = false;
			if (tempList != null && !tempList.isEmpty()) {
				List<MainItem.ChildItem> originList = new ArrayList<>(tempList);
				// Once every selected (or marked) path has matched, contains is no longer called
				// and the rest get false; e.g. with 2 selected paths both matched by the 3rd of 10
				// items, items 4 to 10 are unchecked without a lookup.
				int selectSize = selectItems != null ? selectItems.size() : 0;
				int selectCount = 0;
				int findSize = selectedPaths != null ? selectedPaths.size() : 0;
				int findCount = 0;
				int originSize = originList.size();
				for (int i = 0; i < originSize; i++) {
					MainItem.ChildItem item = originList.get(i);
					if (cancelled) {
						return;
					}
					// With checkExists, items whose file is gone are deleted from DbCmp and left
					// out of the list.
					if (checkExists && !MainUri.exists(context, item.path)) {
						DbCmp.deleteItem(context, item.path);
						continue;
					}
					if (findTarget && !isFound) {
						isFound = targetPath.equals(item.path);
					}

					if (selectCount < selectSize) {
						if (item.isChecked = selectItems.contains(item.path)) {
							selectCount += 1;
						}
					} else {
						item.isChecked = false;
					}

					if (findCount < findSize) {
						if (item.isMarked = selectedPaths.contains(item.path)) {
							findCount += 1;
						}
					} else {
						item.isMarked = false;
					}

					// Group and sort keys are recomputed outside path search, because they depend
					// on the current album mode.
					if (!isPathLoad) {
						ListTaskCmp.updateItemKeys(item);
					}
					childItems.add(item);
					itemKeys.add(item.path);
				}
			}

			//검색 모드가 아닐 경우
			if (!isPathLoad) {
				//추가할 URI 아이템 확인
				if (inputUris != null && !inputUris.isEmpty()) {
					// Each cached key can match at most once, so after initSize URIs have matched
					// a cached path the lookup is skipped.
					int initSize = itemKeys.size();
					int initCount = 0;
					List<String> addItems = null;
					for (MainUri.UriItem uriItem : (List<MainUri.UriItem>) inputUris) {
						if (cancelled) {
							return;
						}
						// Only URIs whose name passes Compress.isCompressFile are added.
						if (uriItem == null || !Compress.isCompressFile(uriItem.name)) {
							continue;
						}
						if (initCount < initSize && itemKeys.contains(uriItem.path)) {
							initCount += 1;
							continue;
						}
						MainItem.ChildItem addItem = ListTaskCmp.createChildItem(uriItem);
						if (addItem == null) {
							continue;
						}
						childItems.add(addItem);
						if (addItems == null) {
							addItems = new ArrayList<>();
						}
						addItems.add(addItem.path);
						addedCount += 1;
					}
					// New paths join itemKeys only after the loop, so the duplicate check above
					// sees only cached keys.
					if (addItems != null) {
						itemKeys.addAll(addItems);
					}
				}
			}

			if (cancelled) {
				return;
			}

			if (!isPathLoad) {
				//DB 목록
				if (forceReload || childItems.isEmpty()) {
					Cursor cursor = null;
					try {
						cursor = DbUtil.query(DbCmp.getInstance(context).getWritableDatabase(), "DbCmp_table", null,
								null, null, null);
						if (cursor != null && cursor.moveToFirst()) {
							int idxId = cursor.getColumnIndex("_id");
							int idxDir = cursor.getColumnIndex("_dir");
							int idxDname = cursor.getColumnIndex("_dname");
							int idxPath = cursor.getColumnIndex("_path");
							int idxName = cursor.getColumnIndex("_name");
							int idxTime = cursor.getColumnIndex("_time");
							int idxSize = cursor.getColumnIndex("_size");
							int idxCount = cursor.getColumnIndex("_count");
							int idxIndex = cursor.getColumnIndex("_index");
							int idxPage = cursor.getColumnIndex("_page");
							String name;
							String path;
							int initSize = 0;
							if (forceReload) {
								initSize = itemKeys.size();
							}
							int initCount = 0;
							// Rows whose name is not a compressed file or whose path is empty are
							// skipped; a cancel ends the loop after the current row.
							do {
								name = cursor.getString(idxName);
								if (!Compress.isCompressFile(name)) {
									continue;
								}
								path = cursor.getString(idxPath);
								if (TextUtils.isEmpty(path)) {
									continue;
								}
								if (initCount < initSize
										&& itemKeys.contains(path)) {
									initCount += 1;
									continue;
								}
								if (findTarget && !isFound) {
									isFound = targetPath.equals(path);
								}
								MainItem.ChildItem addItem = new MainItem.ChildItem();
								addItem.dirPath = cursor.getString(idxDir);
								addItem.dirName = cursor.getString(idxDname);
								addItem.path = path;
								addItem.name = name;
								addItem.id = cursor.getLong(idxId);
								addItem.count = (int) cursor.getLong(idxCount);
								addItem.index = (int) cursor.getLong(idxIndex);
								addItem.page = cursor.getInt(idxPage);
								addItem.time = cursor.getLong(idxTime);
								addItem.size = cursor.getLong(idxSize);

								addItem.type = 0;
								addItem.bgColor = -460552;
								addItem.iconRes = R.drawable.outline_folder_zip_black_24;
								if (PrefList.mAlbumMode == 4) {
									addItem.nameKey = MainUtil.getNameKey(addItem.name);
								}
								ListTaskCmp.updateItemKeys(addItem);
								childItems.add(addItem);
							} while (!cancelled && cursor.moveToNext());
						}
					} catch (Exception ignored) {
						// 읽기 실패 시 읽은 항목까지만 사용
					}
					// The cursor is closed whether reading finished or stopped on an exception.
					if (cursor != null) {
						cursor.close();
					}
					if (cancelled) {
						return;
					}
				}
			}

			//목록에 없으면 새로 추가
			if (findTarget && !isFound) {
				MainUri.UriItem uriItem =
						MainUri.getUriItem(context, targetPath, null);
				if (uriItem != null) {
					DbCmp.insertItem(context, uriItem);
					childItems.add(ListTaskCmp.createChildItem(uriItem));
				}
			}

			// itemKeys is rebuilt below in the final sorted order, without null items.
			groupItems = new ArrayList<>();
			itemKeys = new ArrayList<>();

			//그룹 표시
			boolean isGroup;
			// Album mode 0 and path search show one ungrouped section.
			if (isPathLoad || PrefList.mAlbumMode == 0) {
				isGroup = false;
			} else {
				isGroup = true;
			}

			//그룹 0번 추가
			if (isGroup) {
				// This item takes position 0, so groups built below start at groupPos 1, and each
				// child's groupPos, read as groupItems.size() before its group is added, equals
				// the index its group item gets.
				MainItem.GroupItem groupItem = new MainItem.GroupItem();
				groupItem.type = 0;
				groupItems.add(groupItem);
			}

			//필터
			if (isFilter && !childItems.isEmpty()) {
				ArrayList<MainItem.ChildItem> filterList = new ArrayList<>();
				for (MainItem.ChildItem item : childItems) {
					if (cancelled) {
						return;
					}
					if (TextUtils.isEmpty(item.name)) {
						continue;
					}
					// The name is lowercased with Locale.US before matching; items with empty
					// names are dropped.
					if (item.name.toLowerCase(Locale.US).contains(filterText)) {
						filterList.add(item);
					}
				}
				childItems = filterList;
			}

			//자식 아이템이 있다면
			if (!childItems.isEmpty()) {
				//검색 모드가 아닐 경우만 정렬
				if (!isPathLoad) {
					// Only the normal list is sorted; the comparator comes from album mode, style
					// and option, and equal groupKeys must end up next to each other for the
					// grouping below.
					Comparator comparator = MainUtil.getComparator(PrefList.mAlbumMode,
							PrefList.mAlbumStyle, PrefList.mAlbumOption);
					try {
						Collections.sort(childItems, comparator);
					} catch (Exception ignored) {
						// 정렬 실패 시 기존 순서 유지
					}
				}

				//현재 선택 모드 확인
				int selectSize = 0;
				// itemChecked spans the whole list and is indexed by listPos.
				if (hasSelection) {
					selectSize = childItems.size();
					itemChecked = new boolean[selectSize];
				}

				//타겟 경로 확인
				boolean findFirst = false;
				// Unless restoring, a missing target falls back to PrefPath.lastPath, and the
				// first item with that path becomes scrollItem.
				if (!isRestore) {
					if (targetPath == null) {
						targetPath = PrefPath.lastPath;
					}
					findFirst = !TextUtils.isEmpty(targetPath);
				}

				String prevKey = null;
				String groupTitle = null;
				int childIndex = 0;
				int groupNoneCount = 0;
				int groupCount = 0;
				int itemCount = 0;
				for (MainItem.ChildItem item : childItems) {
					if (cancelled) {
						return;
					}
					if (item == null) {
						continue;
					}
					itemKeys.add(item.path);

					//그룹 정보
					if (isGroup) {
						//그룹 키 변경
						if (!TextUtils.isEmpty(prevKey)
								&& !prevKey.equals(item.groupKey)) {
							// When the key changes, the finished group is emitted and the
							// per-group counters reset; e.g. keys A, A, B give, at the third item,
							// a group with 2 children and itemCount 2, so startPos 0. An empty
							// previous key never closes a group.
							addGroupItem(thisObj, groupItems,
									groupTitle, groupNoneCount, groupCount, itemCount);
							childIndex = 0;
							groupNoneCount = 0;
							groupCount = 0;
						}
						prevKey = item.groupKey;
						groupTitle = item.dirName;
						groupNoneCount += 1;
						item.groupPos = groupItems != null ? groupItems.size() : 0;
					} else {
						item.groupPos = 0;
					}
					item.childPos = childIndex;
					item.listPos = itemCount;

					//타겟 아이템 찾음
					if (findFirst && item.path.equals(targetPath)) {
						findFirst = false;
						scrollItem = item;
					}

					// A checked item is counted both in the total and in its current group, which
					// addGroupItem later compares with the child count.
					if (item.isChecked && itemChecked != null && item.listPos < selectSize) {
						itemChecked[item.listPos] = true;
						checkedCount += 1;
						groupCount += 1;
					}
					if (item.isMarked) {
						// Marked items record their group once and the list position of the first
						// marked item, used by the listener as children and depth.
						if (lastGroup != item.groupPos) {
							lastGroup = item.groupPos;
							if (checkedPositions == null) {
								checkedPositions = new ArrayList<>();
							}
							if (!checkedPositions.contains(item.groupPos)) {
								checkedPositions.add(item.groupPos);
							}
						}
						if (firstCheckedIndex == -1) {
							firstCheckedIndex = item.listPos;
						}
					}

					childIndex += 1;
					itemCount += 1;
					// Sort and group keys are cleared after use; updateItemKeys sets them again on
					// the next run.
					item.baseName = null;
					item.extension = null;
					item.groupKey = null;
					item.sortKey = null;
				}
				// The last group is emitted here, only when its title is non-empty.
				if (!TextUtils.isEmpty(groupTitle)) {
					addGroupItem(thisObj, groupItems,
							groupTitle, groupNoneCount, groupCount, itemCount);
				}
			}

			//그룹 처리
			if (!isGroup) {
				// Without grouping, one group holds every child; an empty list gives 0 checked of
				// 0, so allChecked is true.
				MainItem.GroupItem groupItem = new MainItem.GroupItem();
				groupItem.type = 0;
				groupItem.childCount = childItems.size();
				groupItem.checkCount = checkedCount;
				groupItem.allChecked = groupItem.checkCount == groupItem.childCount;
				groupItems.add(groupItem);
			}

			//그룹 체크 상태
			if (hasSelection && !groupItems.isEmpty()) {
				// Both arrays are indexed by each group's groupPos, which matches its index in
				// groupItems.
				int groupSize = groupItems.size();
				groupChecked = new boolean[groupSize];
				groupCounts = new int[groupSize];
				for (MainItem.GroupItem item : groupItems) {
					if (cancelled) {
						return;
					}
					groupChecked[item.groupPos] = item.allChecked;
					groupCounts[item.groupPos] = item.checkCount;
				}
			}

			if (!isPathLoad) {
				// Outside path search, the sorted and filtered result replaces the DataCmp cache
				// items and keys.
				DataList mainList = DataCmp.getInstance(context);
				mainList.items = childItems;
				mainList.list = itemKeys;
			}
		}

		@Override
		public final void onCancelled() {
			if (cmpRef == null) {
				return;
			}
			ListTaskCmp thisObj = cmpRef.get();
			if (thisObj == null) {
				return;
			}
			// The outer reference is cleared only if it still points at this task, so a newer task
			// stays in place; onListStart is sent only if doInBackground had begun.
			if (thisObj.listTask == this) {
				thisObj.listTask = null;
			}
			if (hasStarted && thisObj.listener != null) {
				thisObj.listener.onListStart();
			}
			targetPath = null;
			scrollItem = null;
			groupItems = null;
			childItems = null;
			itemKeys = null;
			inputUris = null;
			groupChecked = null;
			groupCounts = null;
			itemChecked = null;
			selectedPaths = null;
			checkedPositions = null;
		}

		@Override
		public final void onPostExecute() {
			if (cmpRef == null) {
				return;
			}
			ListTaskCmp thisObj = cmpRef.get();
			if (thisObj == null) {
				return;
			}
			// listTask is cleared before setSelectMode runs, so that call starts the scan instead
			// of deferring it again.
			if (thisObj.listTask == this) {
				thisObj.listTask = null;
			}
			if (cancelled) {
				return;
			}
			if (thisObj.hasPendingScan) {
				thisObj.setSelectMode(thisObj.reloadRequested);
			}
			if (thisObj.listener != null) {
				// Result fields are passed to the listener under the config's own field names,
				// e.g. the item checked flags as hiddenFlags and addedCount as scrollPos.
				ListTaskConfig config = new ListTaskConfig();
				config.items = groupItems;
				config.selected = childItems;
				config.checkedFlags = groupChecked;
				config.positions = groupCounts;
				config.hiddenFlags = itemChecked;
				config.count = checkedCount;
				config.sortOrder = -1;
				config.children = checkedPositions;
				config.depth = firstCheckedIndex;
				config.parent = scrollItem;
				config.isEdit = hasSelection;
				config.scrollPos = addedCount;
				config.keyword = filterText;
				thisObj.listener.onConfig(config);
			}
			targetPath = null;
			scrollItem = null;
			groupItems = null;
			childItems = null;
			itemKeys = null;
			inputUris = null;
			groupChecked = null;
			groupCounts = null;
			itemChecked = null;
			selectedPaths = null;
			checkedPositions = null;
		}
	}

	/**
	 * Saves each non-null URI item with DataUtil.saveUriItem in the background and stops as soon
	 * as it is cancelled.
	 */
	public static class SaveTask extends MyAsyncTask {
		public List items;

		public final WeakReference<ListTaskCmp> cmpRef;

		public SaveTask(ListTaskCmp listTaskCmp, List items) {
			cmpRef = new WeakReference<>(listTaskCmp);
			ListTaskCmp thisObj = cmpRef.get();
			if (thisObj == null) {
				return;
			}
			this.items = items;
		}

		@Override
		public final void doInBackground() {
			if (cmpRef == null) {
				return;
			}
			ListTaskCmp thisObj = cmpRef.get();
			if (thisObj == null) {
				return;
			}
			Context context = thisObj.context;
			if (cancelled || items == null || items.isEmpty()) {
				return;
			}
			for (MainUri.UriItem item : (List<MainUri.UriItem>) items) {
				if (cancelled) {
					return;
				}
				if (item == null) {
					continue;
				}
				DataUtil.saveUriItem(context, item);
			}
		}

		@Override
		public final void onPreExecute() {
			if (cmpRef == null) {
				return;
			}
			ListTaskCmp thisObj = cmpRef.get();
			if (thisObj == null) {
				return;
			}
			thisObj.saveTask = null;
		}

		@Override
		public final void onPostExecute() {
			if (cmpRef == null) {
				return;
			}
			ListTaskCmp thisObj = cmpRef.get();
			if (thisObj == null) {
				return;
			}
			thisObj.saveTask = null;
			items = null;
		}
	}

	//그룹 아이템 추가
	public static void addGroupItem(ListTaskCmp listTaskCmp, ArrayList<MainItem.GroupItem> groupItems,
									String groupTitle, int groupNoneCount, int groupCount, int itemCount) {
		// startPos is itemCount minus the group's children, since itemCount counts the items
		// before the one that closed the group; e.g. groups of 2 and 3 make the second emit with
		// itemCount 5, giving startPos 2. allChecked holds when the group's check count equals its
		// child count.
		if (groupItems == null) {
			return;
		}
		MainItem.GroupItem addItem = new MainItem.GroupItem();
		addItem.groupPos = groupItems.size();
		addItem.type = 0;
		addItem.title = groupTitle;
		addItem.childCount = groupNoneCount;
		addItem.startPos = itemCount - groupNoneCount;
		addItem.checkCount = groupCount;
		addItem.allChecked = groupCount == groupNoneCount;
		groupItems.add(addItem);
	}

	//URI 아이템으로 자식 아이템 생성
	public static MainItem.ChildItem createChildItem(MainUri.UriItem uriItem) {
		// Fills the same fields as the database branch, but leaves id, count, index and page at
		// their defaults.
		if (uriItem == null) {
			return null;
		}
		MainItem.ChildItem addItem = new MainItem.ChildItem();
		addItem.dirPath = uriItem.dirPath;
		addItem.dirName = uriItem.dirName;
		addItem.path = uriItem.path;
		addItem.name = uriItem.name;
		addItem.time = uriItem.time;
		addItem.size = uriItem.size;

		addItem.type = 0;
		addItem.bgColor = -460552;
		addItem.iconRes = R.drawable.outline_folder_zip_black_24;
		if (PrefList.mAlbumMode == 4) {
			addItem.nameKey = MainUtil.getNameKey(addItem.name);
		}
		ListTaskCmp.updateItemKeys(addItem);
		return addItem;
	}

	//정렬 및 그룹 키 설정
	public static void updateItemKeys(MainItem.ChildItem item) {
		if (item == null) {
			return;
		}
		// Mode 1 groups by dirPath and sorts by lowercased dirName; mode 4 groups and sorts by
		// nameKey, computed if missing; other modes leave the keys untouched.
		if (PrefList.mAlbumMode == 1) {
			item.groupKey = item.dirPath;
			item.sortKey = item.dirName;
			if (!TextUtils.isEmpty(item.sortKey)) {
				item.sortKey = item.sortKey.toLowerCase(Locale.US);
			}
		} else if (PrefList.mAlbumMode == 4) {
			if (TextUtils.isEmpty(item.nameKey)) {
				item.nameKey = MainUtil.getNameKey(item.name);
			}
			item.groupKey = item.nameKey;
			item.sortKey = item.groupKey;
			if (!TextUtils.isEmpty(item.sortKey)) {
				item.sortKey = item.sortKey.toLowerCase(Locale.US);
			}
		}
		if (TextUtils.isEmpty(item.name)) {
			return;
		}
		// The lowercased name is split at its last dot, so "Book.Vol1.ZIP" gives baseName
		// "book.vol1" and extension "zip"; a name without a dot gives a null extension.
		String dupLower = item.name.toLowerCase(Locale.US);
		int dotEnd = dupLower.lastIndexOf('.');
		if (dotEnd != -1) {
			item.baseName = dupLower.substring(0, dotEnd);
			item.extension = dupLower.substring(dotEnd + 1);
		} else {
			item.baseName = dupLower;
			item.extension = null;
		}
	}

	@Override
	public final void onStart() {
		// Cancelling only sets flags that the running tasks check between items; the references
		// are dropped right away.
		if (listTask != null) {
			listTask.cancelled = true;
		}
		listTask = null;
		if (listScan != null) {
			if (listScan.scanTask != null) {
				listScan.scanTask.cancelled = true;
			}
			listScan.scanTask = null;
		}
		listScan = null;
	}

	@Override
	public final boolean isAlbum() {
		return true;
	}

	@Override
	public final boolean isAlbumSortable() {
		return true;
	}

	@Override
	public final boolean isEditable() {
		// True while a scan is waiting to start or a ListScan exists.
		return hasPendingScan || listScan != null;
	}

	@Override
	public final void setSelectMode(boolean scan) {
		hasPendingScan = false;
		reloadRequested = false;
		scrollToPath = false;
		// A running list task defers the scan through hasPendingScan; its onPostExecute calls this
		// method again.
		if (listTask != null) {
			hasPendingScan = true;
			return;
		}
		if (listScan != null) {
			if (listScan.scanTask != null) {
				listScan.scanTask.cancelled = true;
			}
			listScan.scanTask = null;
		}
		listScan = new ListScan(context, 3, scan,
				new ListScan.ListScanListener() {
					@Override
					public void onScanEnd() {
						if (listener != null) {
							listener.onTaskStop();
						}
					}

					@Override
					public void onScanStart() {
						listScan = null;
						if (listener != null) {
							listener.onTaskUpdate();
						}
					}
				});
		if (listScan.scanTask != null) {
			listScan.scanTask.cancelled = true;
		}
		listScan.scanTask = null;
		listScan.scanTask = new ListScan.ScanTask(listScan);
		listScan.scanTask.execute(context);
	}

	@Override
	public final void setItems(List items, boolean checkExists) {
		startTask(false, checkExists, null, false, null, items);
	}

	@Override
	public final void setOptions(boolean albumPathBoot, boolean reloadFile, boolean stateRestore) {
		// A scan is queued on boot only when an album path is stored; the list is always reloaded
		// with forceReload.
		hasPendingScan = albumPathBoot && !TextUtils.isEmpty(PrefPath.albumPath);
		reloadRequested = reloadFile;
		restoreState = stateRestore;
		startTask(true, false, null, false, null, null);
	}

	@Override
	public final void setPath(String path) {
		// Enters path-search mode; restoreState is set so the new task does not search for the
		// last path.
		onStart();
		hasPendingScan = false;
		reloadRequested = false;
		restoreState = true;
		isLoadingPath = true;
		pendingPath = path;
		listTask = new ListTask(this, false, false,
				null, false, null, null);
		listTask.execute(context);
	}

	@Override
	public final void setFolder(String path, boolean forceReload, boolean findTarget) {
		startTask(forceReload, false, path, findTarget, null, null);
	}

	@Override
	public final void onRelease() {
		// Leaves path-search mode for tasks created after this call.
		isLoadingPath = false;
		pendingPath = null;
	}

	/**
	 * Every list load except setPath goes through here, which cancels any running task and scan
	 * before starting a new one.
	 */
	public final void startTask(boolean forceReload, boolean checkExists,
								String targetPath, boolean findTarget,
								List inputUris, List selectedPaths) {
		scrollToPath = false;
		onStart();
		listTask = new ListTask(this, forceReload, checkExists,
				targetPath, findTarget, inputUris, selectedPaths);
		listTask.execute(context);
	}
}
