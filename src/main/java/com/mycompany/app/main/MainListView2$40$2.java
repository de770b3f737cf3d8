package com.mycompany.app.main;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.db.DbUtil;
import com.mycompany.app.db.book.DbBookWeb;
import com.mycompany.app.pref.PrefSync;
import com.mycompany.app.soulbrowser.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Background task that writes one drag-and-drop of bookmark rows to the database, then posts the
 * list refresh and reload.
 */
class MainListView2$40$2 implements Runnable
{

	public MainListView2$40$2(MainListView2$40 domaindragger, int i, int j)
	{
		this.this$0 = domaindragger;
		this.startPos = i;
		this.endPos = j;
	}

	@Override
	public final void run()
	{
		MainListView2 mainlistview = this.this$0.this$0;
		MainListAdapter2 mainlistadapter2 = mainlistview.adapter;
		if (mainlistadapter2 == null)
			return;
		Context context = mainlistadapter2.activity;
		List list = mainlistadapter2.items;
		// Only rows between the header and the footer can be dragged; with 2 headers, 1 footer and
		// 10 items, the start must be 2 to 8.
		if (list != null && this.startPos >= mainlistview.headerCount)
		{
			int end = list.size() - mainlistview.footerCount;
			if (this.startPos < end && this.endPos < end)
			{
				// a drop before the first item moves into the parent folder
				boolean toParent = this.endPos < mainlistview.headerCount;
				MainItem.ChildItem childitem = mainlistadapter2.getChildItem(this.startPos);
				MainItem.ChildItem childitem3 = mainlistadapter2.getChildItem(this.endPos);
				if (childitem != null && childitem3 != null)
				{
					// a folder dropped on a bookmark: the bookmark moves into the folder
					if (childitem.isDir && !childitem3.isDir)
					{
						MainItem.ChildItem childitem2 = childitem;
						childitem = childitem3;
						childitem3 = childitem2;
					}
					String s;
					// s is the source directory with a trailing slash, or "/" for the root. It is
					// the prefix stripped from each moved path.
					if (!TextUtils.isEmpty(childitem.dir) && !childitem.dir.equals("/"))
						s = childitem.dir.concat("/");
					else
						s = "/";
					String s2;
					ArrayList<Long> arraylist1;
					if (toParent)
					{
						// No folder id is passed on, so the refresh runs with an empty pending
						// list.
						s2 = MainUtil.getParentPath(null, s);
						arraylist1 = null;
					} else if (childitem3.isDir)
					{
						s2 = childitem3.path;
						arraylist1 = new ArrayList<>();
						arraylist1.add(Long.valueOf(childitem3.id));
					} else
					{
						// two bookmarks: both go into a new folder
						String name;
						if (context == null)
						{
							name = null;
						} else
						{
							name = context.getString(R.string.new_folder);
							List items = mainlistadapter2.items;
							// Chooses a folder name not already used by a type 0 row. If the base
							// name is taken, it tries name (2), name (3) and so on until one is
							// free.
							if (items != null && !items.isEmpty())
							{
								ArrayList<String> titles = new ArrayList<>();
								boolean found = false;
								for (MainItem.ChildItem childitem2 : (List<MainItem.ChildItem>) mainlistadapter2.items)
								{
									if (childitem2 != null && childitem2.type == 0)
									{
										if (name.equals(childitem2.title))
											found = true;
										titles.add(childitem2.title);
									}
								}
								if (found)
								{
									int number = 1;
									do
									{
										number++;
									} while (titles.contains(name + " (" + number + ")"));
									name = name + " (" + number + ")";
								}
							}
						}
						// If the folder cannot be created, the whole drop is abandoned and nothing
						// is moved.
						MainItem.ChildItem folder = DbBookWeb.insertDir(childitem3.position, context, childitem3.dir, name, true);
						if (folder == null)
						{
							mainlistview.dragMoving = false;
							return;
						}
						s2 = folder.path;
						arraylist1 = new ArrayList<>();
						arraylist1.add(Long.valueOf(folder.id));
					}
					String s3;
					// s3 is the destination prefix and always ends in "/".
					if (!TextUtils.isEmpty(s2) && !s2.equals("/"))
						s3 = s2.concat("/");
					else
						s3 = "/";
					ArrayList<MainItem.ChildItem> arraylist = new ArrayList<>();
					arraylist.add(childitem);
					// A folder that is dropped on stays where it is; a bookmark that is dropped on
					// moves too, into the new folder.
					if (!childitem3.isDir)
						arraylist.add(childitem3);
					if (childitem.isDir)
					{
						// a moved folder takes everything below it along
						String s5 = childitem.path + "/";
						// Only rows of the current secret mode are scanned.
						String[] as2 = {PrefSync.secretMode ? "1" : "0"};
						Cursor cursor = null;
						try
						{
							cursor = DbUtil.query(DbBookWeb.getInstance(context).getWritableDatabase(), "DbBookWeb_table", null, "_secret=?", as2, null);
							if (cursor != null && cursor.moveToFirst())
							{
								int i1 = cursor.getColumnIndex("_id");
								int j1 = cursor.getColumnIndex("_isdir");
								int k1 = cursor.getColumnIndex("_dir");
								int l1 = cursor.getColumnIndex("_title");
								do
								{
									MainItem.ChildItem childitem2 = new MainItem.ChildItem();
									childitem2.dir = cursor.getString(k1);
									// The trailing slash on both sides keeps a sibling such as
									// "/a2" from matching folder "/a".
									if (!TextUtils.isEmpty(childitem2.dir) && (childitem2.dir + "/").startsWith(s5) && !arraylist.contains(childitem2))
									{
										childitem2.isDir = cursor.getInt(j1) == 1;
										childitem2.title = cursor.getString(l1);
										childitem2.id = cursor.getLong(i1);
										arraylist.add(childitem2);
									}
								} while (cursor.moveToNext());
							}
						}
						catch (Exception exception)
						{
						}
						// A query error is swallowed; the items collected up to that point are
						// still moved.
						if (cursor != null)
							cursor.close();
					}
					int length = s.length();
					int size = arraylist.size();
					for (int j = 0; j < size; j++)
					{
						MainItem.ChildItem childitem2 = arraylist.get(j);
						if (childitem2 == null)
							continue;
						ContentValues contentvalues = new ContentValues();
						if (!TextUtils.isEmpty(childitem2.dir) && !childitem2.dir.equals("/"))
							childitem2.dir = childitem2.dir + "/";
						else
							childitem2.dir = "/";
						// Items outside the source directory are skipped. For example, with s
						// "/a/" and s3 "/b/", the path "/a/c/" becomes "/b/c/" before
						// trimPath.
						if (!childitem2.dir.startsWith(s))
							continue;
						String s7 = s3 + childitem2.dir.substring(length);
						childitem2.dir = s7;
						s7 = MainUtil.trimPath(s7);
						childitem2.dir = s7;
						if (TextUtils.isEmpty(s7))
							childitem2.dir = "/";
						// A folder whose name already exists at the destination is deleted instead
						// of moved, so its rewritten children land in the existing folder.
						if (childitem2.isDir && DbBookWeb.hasDir(context, childitem2.dir, childitem2.title))
						{
							DbBookWeb.deleteItem(context, childitem2.id);
						} else
						{
							long l = System.currentTimeMillis();
							contentvalues.put("_dir", childitem2.dir);
							contentvalues.put("_time", Long.valueOf(l));
							// _time and _rsv4 both receive the same timestamp.
							contentvalues.put("_rsv4", Long.valueOf(l));
							DbBookWeb.updateItem(context, childitem2.id, contentvalues);
						}
					}
					if (mainlistadapter2.listener != null)
					{
						String s6 = "/";
						// s6 is the source directory without its trailing slash, or "/" when that
						// is empty.
						String s4 = MainUtil.trimSlash(s);
						if (!TextUtils.isEmpty(s4))
							s6 = "/" + s4;
						// Assumes the adapter's list listener is always a MainListView2$38.
						MainListView2$38 listener = (MainListView2$38) mainlistadapter2.listener;
						MainListView2 mainView = listener.listView;
						if (mainView.listTask != null)
						{
							// This hand-off is read and cleared by MainListView2$38$2 on the UI
							// thread.
							mainView.pendingPath = s6;
							mainView.pendingIds = arraylist1;
							View view = mainView.rootView;
							if (view != null)
								view.post(new MainListView2$38$2(listener));
						}
					}
					View rootView = mainlistview.rootView;
					if (rootView == null)
						return;
					rootView.post(new MainListView2$40$2$1(this));
					return;
				}
			}
		}
		// Reached when a position falls outside the movable rows or either item is missing;
		// nothing is written.
		mainlistview.dragMoving = false;
	}

	public final MainListView2$40 this$0;
	public final int startPos;
	public final int endPos;
}
