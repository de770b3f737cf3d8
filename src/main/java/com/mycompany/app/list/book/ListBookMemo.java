/*
 * Loads memo rows from the DbBookMemo table on a background task and hands a prepared list to a
 * listener. In search mode it lowercases each memo title in the US locale, keeps titles that
 * contain the query, and caches the full text-sorted list in DataBookSearch for later searches.
 * Otherwise it loads rows or reuses cachedItems, sorts them with SortChildUser, appends a header
 * item and renumbers positions. Changed positions are written back as the stored order. Each new
 * load first calls onStart, which flags the previous task as cancelled and drops it, and the task
 * reaches its owner only through a weak reference.
 */
package com.mycompany.app.list.book;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.mycompany.app.async.MyAsyncTask;
import com.mycompany.app.data.book.DataBookSearch;
import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookMemo;
import com.mycompany.app.main.MainItem;
import com.mycompany.app.main.MainListAdapter2;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ListBookMemo extends com.mycompany.app.list.ListTask
{
	public Context context;
	public ListTaskListener listener;
	public ListTask task;
	/**
	 * Item list from the last non-search load, kept sorted; it is reused unless a reload is
	 * requested, and is set to null when a load is cancelled or has no context.
	 */
	public List cachedItems;
	/**
	 * Stays true after setPath until onRelease, so later refreshes also run as searches.
	 */
	public boolean searching;
	public String query;
	public static class ListTask extends MyAsyncTask
	{
		public final WeakReference memoRef;
		public boolean reloadAll;
		public List checkedIds;
		public List markedIds;
		public boolean searching;
		public String query;
		public boolean started;
		public List results;
		public boolean[] checked;
		public int checkedCount;
		public int sectionCount;
		public boolean fromAdapter;
		public int firstChecked = -1;
		public int firstMarked = -1;
		/**
		 * Takes a snapshot of the owner's search mode and query, so later changes to the owner do
		 * not affect a task that is already running, then tells the listener that the list is
		 * changing.
		 */
		public ListTask(ListBookMemo memo, boolean reload, List checked, List marked)
		{
			memoRef = new WeakReference<>(memo);
			ListBookMemo listMemo = (ListBookMemo)memoRef.get();
			if (listMemo == null)
				return;
			reloadAll = reload;
			checkedIds = checked;
			markedIds = marked;
			searching = listMemo.searching;
			query = listMemo.query;
			if (listMemo.listener != null)
			{
				listMemo.listener.onListChanged();
			}
		}
		@Override
		public final void doInBackground()
		{
			started = true;
			if (memoRef == null)
				return;
			ListBookMemo memo = (ListBookMemo)memoRef.get();
			if (memo == null)
				return;
			Context context = memo.context;
			if (this.cancelled)
				return;
			// A search with an empty query leaves results null, and onPostExecute passes that null
			// on as the selected list.
			if (searching)
			{
				if (TextUtils.isEmpty(query))
					return;
				DataBookSearch bookSearch = DataBookSearch.getInstance(context);
				results = bookSearch.items;
				if (results == null || results.isEmpty())
				{
					// Load all memos sorted by text and cache them for later searches
					List<MainItem.ChildItem> loadList = null;
					if (context != null)
					{
						loadList = new ArrayList<>();
						Cursor cursor = null;
						try
						{
							cursor = DbUtil.query(DbBookMemo.getInstance(context).getWritableDatabase(), "DbBookMemo_table",
									null, null, null, "_text ASC");
							if (cursor != null && cursor.moveToFirst())
							{
								int indexId = cursor.getColumnIndex("_id");
								int indexText = cursor.getColumnIndex("_text");
								int indexTime = cursor.getColumnIndex("_time");
								int indexOrder = cursor.getColumnIndex("_order");
								ListTask current;
								do
								{
									MainItem.ChildItem item = new MainItem.ChildItem();
									item.title = cursor.getString(indexText);
									item.itemType = 0;
									item.iconColor = -460552;
									item.iconRes = R.drawable.outline_text_snippet_black_24;
									item.id = cursor.getLong(indexId);
									item.time = cursor.getLong(indexTime);
									item.order = cursor.getLong(indexOrder);
									// Position starts from the stored order; in normal mode the
									// renumbering pass then finds items whose stored order has
									// drifted.
									item.position = (int)item.order;
									loadList.add(item);
									// The loop checks whichever task the owner holds now, not this
									// task; a null task does not stop it, so only a flagged task
									// ends the read early.
									current = memo.task;
								} while ((current == null || !current.cancelled) && cursor.moveToNext());
							}
						}
						catch (Exception e)
						{
						}
						if (cursor != null)
						{
							cursor.close();
						}
						// A partial list read before cancellation is thrown away so it is not
						// cached as complete.
						ListTask lastTask = memo.task;
						if (lastTask != null && lastTask.cancelled)
						{
							loadList = null;
						}
					}
					results = loadList;
					if (this.cancelled)
						return;
					bookSearch = DataBookSearch.getInstance(context);
					// Keys are cleared along with the new item list so they are not paired with
					// stale items.
					bookSearch.items = results;
					bookSearch.keys = null;
				}
				if (results == null || results.isEmpty())
					return;

				List<MainItem.ChildItem> tempList = new ArrayList<>();
				for (MainItem.ChildItem data : (List<MainItem.ChildItem>)results)
				{
					if (this.cancelled)
						return;
					if (!TextUtils.isEmpty(data.title) && data.title.toLowerCase(Locale.US).contains(query))
					{
						tempList.add(data);
					}
				}
				results = tempList;
				if (tempList.isEmpty())
					return;
				int i = 0;
				for (MainItem.ChildItem data : (List<MainItem.ChildItem>)results)
				{
					if (this.cancelled)
						return;
					if (data == null)
						continue;
					// Matches are numbered from zero in text order, ignoring their stored order.
					data.position = i++;
				}
				return;
			}
			if (this.cancelled)
				return;
			results = new ArrayList<>();
			// Checked ids passed by the caller win; otherwise they come from the adapter, but only
			// while it is in edit mode.
			List checkList = checkedIds;
			if (checkList != null)
			{
				fromAdapter = true;
			}
			else
			{
				checkList = null;
				if (memo.listener != null)
				{
					MainListAdapter2 adapter = memo.listener.getAdapter2();
					if (adapter != null && adapter.isEdit)
					{
						fromAdapter = true;
						checkList = adapter.getCheckedIds();
					}
				}
			}
			List tempList = memo.cachedItems;
			// A reload is forced by the constructor's reload flag, which refreshList takes from
			// viewMode; setOptions always passes true.
			if (reloadAll || tempList == null || tempList.isEmpty())
			{
				List markList = markedIds;
				List<MainItem.ChildItem> loadList = null;
				if (context != null)
				{
					loadList = new ArrayList<>();
					int checkSize = checkList != null ? checkList.size() : 0;
					int markSize = markList != null ? markList.size() : 0;
					Cursor cursor = null;
					try
					{
						cursor = DbUtil.query(DbBookMemo.getInstance(context).getWritableDatabase(), "DbBookMemo_table",
								null, null, null, null);
						if (cursor != null && cursor.moveToFirst())
						{
							int indexId = cursor.getColumnIndex("_id");
							int indexText = cursor.getColumnIndex("_text");
							int indexTime = cursor.getColumnIndex("_time");
							int indexOrder = cursor.getColumnIndex("_order");
							int checkFound = 0;
							int markFound = 0;
							ListTask current;
							do
							{
								MainItem.ChildItem item = new MainItem.ChildItem();
								item.title = cursor.getString(indexText);
								item.itemType = 0;
								item.iconColor = -460552;
								item.iconRes = R.drawable.outline_text_snippet_black_24;
								item.id = cursor.getLong(indexId);
								item.time = cursor.getLong(indexTime);
								item.order = cursor.getLong(indexOrder);
								item.position = (int)item.order;
								// Stop looking up ids once all of them have been found
								if (checkFound < checkSize && (item.isChecked = checkList.contains(item.id)))
								{
									checkFound++;
								}
								// The same limit applies to marked ids: with two marked ids,
								// lookups stop after the second match.
								if (markFound < markSize && (item.isMarked = markList.contains(item.id)))
								{
									markFound++;
								}
								loadList.add(item);
								current = memo.task;
							} while ((current == null || !current.cancelled) && cursor.moveToNext());
						}
					}
					catch (Exception e)
					{
					}
					if (cursor != null)
					{
						cursor.close();
					}
					ListTask lastTask = memo.task;
					if (lastTask != null && lastTask.cancelled)
					{
						loadList = null;
					}
				}
				if (this.cancelled)
					return;
				tempList = loadList;
			}
			if (tempList != null && !tempList.isEmpty())
			{
				MainUtil.SortChildUser pathSort = new MainUtil.SortChildUser();
				try
				{
					// A sort failure is swallowed and the list keeps the order it had.
					Collections.sort(tempList, pathSort);
				}
				catch (Exception e)
				{
				}
				results.addAll(tempList);
			}
			// The sorted list becomes the cache, so the next reuse skips the database and starts
			// from sorted order.
			memo.cachedItems = tempList;
			if (results.isEmpty())
				return;
			// A single header row with view type 2 goes at the end of a non-empty list, and
			// sectionCount becomes 1.
			MainItem.ChildItem headerItem = new MainItem.ChildItem();
			headerItem.viewType = 2;
			results.add(headerItem);
			++sectionCount;

			int listSize = 0;
			if (fromAdapter)
			{
				// The flag array is sized after the header is added, so it has one slot per row
				// including the header.
				listSize = results.size();
				checked = new boolean[listSize];
			}
			int i = 0;
			for (MainItem.ChildItem data : (List<MainItem.ChildItem>)results)
			{
				if (this.cancelled)
					return;
				if (data == null)
					continue;
				// Example: an item at index 3 whose position is 5 gets position and order 3, and
				// that order is written to the database; items already in place cause no write.
				if (data.position != i)
				{
					data.position = i;
					data.order = i;
					DbBookMemo.updateOrder(context, data.id, i);
				}
				// firstChecked and firstMarked keep the lowest position found, or -1 if none.
				if (data.isChecked && checked != null && data.position < listSize)
				{
					checked[data.position] = true;
					++checkedCount;
					if (firstChecked == -1)
						firstChecked = data.position;
				}
				if (data.isMarked && firstMarked == -1)
					firstMarked = data.position;
				// Cached render data is cleared so views rebuild it from the renumbered items.
				data.cacheText = null;
				data.cacheUri = null;
				data.cacheIcon = null;
				data.cacheThumb = null;
				++i;
			}
		}
		@Override
		public final void onCancelled()
		{
			if (memoRef == null)
				return;
			ListBookMemo memo = (ListBookMemo)memoRef.get();
			if (memo == null)
				return;
			// The owner's reference is cleared only if no newer task has replaced this one.
			if (memo.task == this)
				memo.task = null;
			// The listener is told only when doInBackground had already begun.
			if (started && memo.listener != null)
			{
				memo.listener.onListStart();
			}
			checkedIds = null;
			results = null;
			checked = null;
			markedIds = null;
		}
		@Override
		public final void onPostExecute()
		{
			if (memoRef == null)
				return;
			ListBookMemo memo = (ListBookMemo)memoRef.get();
			if (memo == null)
				return;
			if (memo.task == this)
				memo.task = null;
			// A task flagged as cancelled after its background work finished still clears its
			// reference but delivers nothing.
			if (this.cancelled)
				return;
			if (memo.listener != null)
			{
				// Config fields are reused for this list: the flags go in hiddenFlags, the section
				// count in sortType, the first checked position in sortOrder and the first marked
				// position in depth.
				ListTaskConfig sConfig = new ListTaskConfig();
				sConfig.selected = results;
				sConfig.hiddenFlags = checked;
				sConfig.count = checkedCount;
				sConfig.index = 0;
				sConfig.sortType = sectionCount;
				sConfig.sortOrder = firstChecked;
				sConfig.depth = firstMarked;
				sConfig.parent = null;
				sConfig.isEdit = fromAdapter;
				sConfig.keyword = query;
				memo.listener.onConfig(sConfig);
			}
			// Large lists are released once they are handed over, since the task object may
			// outlive its use.
			checkedIds = null;
			results = null;
			checked = null;
			markedIds = null;
		}
	}
	@Override
	public final void setOptions(boolean viewMode, boolean move, boolean refresh)
	{
		refreshList(true, null, null, null);
	}
	@Override
	public final void setPath(String query)
	{
		onStart();
		searching = true;
		this.query = query;
		task = new ListTask(this, false, null, null);
		// The search runs with no checked or marked ids, so no items are flagged.
		task.execute(context);
	}
	@Override
	public final void setItemId(long itemId, boolean sel)
	{
		refreshList(sel, null, null, null);
	}
	@Override
	public final void setFolder(String rootDir, boolean viewMode, boolean move)
	{
		refreshList(viewMode, null, null, null);
	}
	@Override
	public final void refreshList(boolean viewMode, String query, List checked, List marked)
	{
		onStart();
		task = new ListTask(this, viewMode, checked, marked);
		task.execute(context);
	}
	@Override
	public final void onStart()
	{
		// Cancel the running task
		if (task != null)
		{
			// This only sets a flag; the background loops read it between steps, and the callbacks
			// read it to skip delivery.
			task.cancelled = true;
		}
		task = null;
	}
	@Override
	public final void onRelease()
	{
		searching = false;
		query = null;
	}
}
