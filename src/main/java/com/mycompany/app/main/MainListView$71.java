/*
 * Builds the popup menus for a list's child rows and group rows, choosing the entries from the
 * list view's listType and the tapped item. Each entry carries a numeric id, and that id is what
 * the handler (MainListView$80, $81 or $79) receives on click. Every path first checks isBusy and
 * opens a menu only when itemPopup is empty. The new popup is then stored in itemPopup and also
 * handed to the first host present: normalDialog, then bottomDialog, then the activity.
 */
package com.mycompany.app.main;

import android.view.View;
import android.webkit.URLUtil;

import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyDialogBottom;
import com.mycompany.app.view.MyDialogNormal;
import com.mycompany.app.view.MyPopupAdapter;
import com.mycompany.app.view.MyPopupMenu;

import java.util.ArrayList;

class MainListView$71
	implements MainListAdapter.ListMoreListener
{
	public final MainListView listView;

	public MainListView$71(MainListView listView)
	{
		this.listView = listView;
	}

	@Override
	public final void showChildMenu(View view, int position)
	{
		MainListView mainListView = listView;
		MainActivity activity = mainListView.activity;
		if (!mainListView.isBusy())
		{
			int listType = mainListView.listType;
			// List types 26, 31 and 42 show no menu. The tapped child goes straight to the delete
			// dialog as a one-element list with a null title.
			if (listType == 26 || listType == 31 || listType == 42)
			{
				MainItem.ChildItem child = mainListView.listAdapter.getChildItem(position);
				if (child != null)
				{
					ArrayList items = new ArrayList();
					items.add(child);
					MainListView.showDeleteDialog(mainListView, items, null, true);
				}
			} else
			if (listType == 24)
			{
				// List type 24 gets a fixed menu with ids 0, 1, 3, 4, 7 and either 5 or 6. Its
				// labels mix string resources with literal text, and its clicks go to
				// MainListView$81 with the child.
				MainItem.ChildItem child = mainListView.listAdapter.getChildItem(position);
				// A tap while a popup is already held does nothing, so repeated taps cannot stack
				// menus.
				if (mainListView.itemPopup == null)
				{
					mainListView.dismissItemPopup();
					if (child != null)
					{
						ArrayList menuItems = new ArrayList();
						menuItems.add(new MyPopupAdapter.PopMenuItem(0, R.string.delete));
						menuItems.add(new MyPopupAdapter.PopMenuItem(1, R.string.edit));
						menuItems.add(new MyPopupAdapter.PopMenuItem(3, "\uC791\uC131\uAE00 (\uD604\uC7AC \uAC24\uB7EC\uB9AC)"));
						menuItems.add(new MyPopupAdapter.PopMenuItem(4, "\uC791\uC131\uAE00 (\uC804\uCCB4 \uAC24\uB7EC\uB9AC)"));
						// Child type 1 gets entry 5 and any other type gets entry 6, so exactly
						// one of the two appears.
						if (child.type == 1)
							menuItems.add(new MyPopupAdapter.PopMenuItem(5, "IP \uC870\uD68C"));
						else
							menuItems.add(new MyPopupAdapter.PopMenuItem(6, "\uAC24\uB85C\uADF8 \uC870\uD68C"));
						menuItems.add(new MyPopupAdapter.PopMenuItem(7, R.string.details));
						MyPopupMenu popup = new MyPopupMenu(listView.activity, listView.rootLayout, view, menuItems, MainApp.isDarkMode, new MainListView$81(mainListView, child));
						mainListView.itemPopup = popup;
						// Only the first host found gets the popup reference. If no host exists,
						// the popup is held only in itemPopup.
						MyDialogNormal normalDialog = mainListView.normalDialog;
						if (normalDialog != null)
							normalDialog.popupWrap = popup;
						else
						{
							MyDialogBottom bottomDialog = mainListView.bottomDialog;
							if (bottomDialog != null)
								bottomDialog.currentPopup = popup;
							else
							if (activity != null)
								activity.popupMenu = popup;
						}
					}
				}
			} else
			{
				final MainItem.ChildItem child = mainListView.listAdapter.getChildItem(position);
				if (mainListView.itemPopup == null)
				{
					mainListView.dismissItemPopup();
					if (child != null)
					{
						ArrayList menuItems = new ArrayList();
						int childListType = mainListView.listType;
						// Type 32 offers open-with, download-again and visit only when child.type
						// is not 8. Copy URL is always added for 32.
						if (childListType == 32)
						{
							if (child.type != 8)
							{
								menuItems.add(new MyPopupAdapter.PopMenuItem(1, R.string.open_with));
								menuItems.add(new MyPopupAdapter.PopMenuItem(2, R.string.down_again));
								menuItems.add(new MyPopupAdapter.PopMenuItem(3, R.string.visit_site));
							}
							menuItems.add(new MyPopupAdapter.PopMenuItem(7, R.string.copy_url));
						} else
						if (childListType == 18)
						{
							menuItems.add(new MyPopupAdapter.PopMenuItem(4, R.string.new_url));
							menuItems.add(new MyPopupAdapter.PopMenuItem(5, R.string.group_url));
							menuItems.add(new MyPopupAdapter.PopMenuItem(6, R.string.back_url));
							menuItems.add(new MyPopupAdapter.PopMenuItem(7, R.string.copy_url));
						} else
						if (childListType == 25 || childListType == 27)
							menuItems.add(new MyPopupAdapter.PopMenuItem(0, R.string.update));
						// Type 32 splits deletion into file (id 8) and record (id 9). All other
						// types get a single delete entry under id 8.
						if (listView.listType == 32)
						{
							menuItems.add(new MyPopupAdapter.PopMenuItem(8, R.string.delete_file));
							menuItems.add(new MyPopupAdapter.PopMenuItem(9, R.string.delete_record));
						} else
						{
							menuItems.add(new MyPopupAdapter.PopMenuItem(8, R.string.delete));
						}
						// Rename is offered for type 32, or for any type whenever the header is
						// hidden.
						if (listView.listType == 32 || !listView.showHeader)
							menuItems.add(new MyPopupAdapter.PopMenuItem(10, R.string.rename));
						int editType = listView.listType;
						// Edit appears for the listed types. Type 25 gets it only when the child
						// path equals the literal sb_user_filter_path or is an http/https URL.
						if (editType == 19 || editType == 20 || editType == 21 || editType == 22 || editType == 23 || editType == 24 || editType == 28 || editType == 29 || editType == 30 || editType == 35 || editType == 36)
						{
							menuItems.add(new MyPopupAdapter.PopMenuItem(11, R.string.edit));
						} else
						if (editType == 25 && ("sb_user_filter_path".equals(child.path) || URLUtil.isNetworkUrl(child.path)))
							menuItems.add(new MyPopupAdapter.PopMenuItem(11, R.string.edit));
						int shareType = listView.listType;
						// Share appears for a fixed set of types, plus type 27 when the child path
						// is a network URL.
						if (shareType == 1 || shareType == 2 || shareType == 3 || shareType == 18 || shareType == 25 || shareType == 32 || shareType == 35 || shareType == 36)
						{
							menuItems.add(new MyPopupAdapter.PopMenuItem(12, R.string.share));
						} else
						if (shareType == 27 && URLUtil.isNetworkUrl(child.path))
							menuItems.add(new MyPopupAdapter.PopMenuItem(12, R.string.share));
						if (listView.listType == 1)
							menuItems.add(new MyPopupAdapter.PopMenuItem(13, R.string.extract));
						if (listView.listType == 18)
							menuItems.add(new MyPopupAdapter.PopMenuItem(14, R.string.open_with));
						// Details is always last. For example, type 18 with the header shown
						// yields ids 4, 5, 6, 7, 8, 12, 14, 15; hiding the header adds 10 after 8.
						menuItems.add(new MyPopupAdapter.PopMenuItem(15, R.string.details));
						MyPopupMenu popup = new MyPopupMenu(listView.activity, listView.rootLayout, view, menuItems, MainApp.isDarkMode, new MainListView$80(mainListView, child));
						mainListView.itemPopup = popup;
						MyDialogNormal normalDialog = mainListView.normalDialog;
						if (normalDialog != null)
							normalDialog.popupWrap = popup;
						else
						{
							MyDialogBottom bottomDialog = mainListView.bottomDialog;
							if (bottomDialog != null)
								bottomDialog.currentPopup = popup;
							else
							if (activity != null)
								activity.popupMenu = popup;
						}
					}
				}
			}
		}
	}

	/**
	 * Builds the popup for a group row. Its handler, MainListView$79, receives the group position
	 * and the group item so it can act on all of the group's children.
	 */
	public final void showGroupMenu(View view, int groupPosition)
	{
		MainListView mainListView = listView;
		if (!mainListView.isBusy())
		{
			final MainItem.GroupItem group = mainListView.listAdapter.getGroup(groupPosition);
			if (listView.itemPopup == null)
			{
				listView.dismissItemPopup();
				if (group != null)
				{
					ArrayList menuItems = new ArrayList();
					int listType = listView.listType;
					// Type 32 offers file and record deletion. Type 26 adds ids 16 and 17 before
					// the plain delete entry, and every other type gets delete alone.
					if (listType == 32)
					{
						menuItems.add(new MyPopupAdapter.PopMenuItem(8, R.string.delete_file));
						menuItems.add(new MyPopupAdapter.PopMenuItem(9, R.string.delete_record));
					} else
					{
						if (listType == 26)
						{
							menuItems.add(new MyPopupAdapter.PopMenuItem(16, R.string.used_on));
							menuItems.add(new MyPopupAdapter.PopMenuItem(17, R.string.not_used));
						}
						menuItems.add(new MyPopupAdapter.PopMenuItem(8, R.string.delete));
					}
					MyPopupMenu popup = new MyPopupMenu(listView.activity, listView.rootLayout, view, menuItems, MainApp.isDarkMode, new MainListView$79(mainListView, groupPosition, group));
					mainListView.itemPopup = popup;
					MyDialogNormal normalDialog = mainListView.normalDialog;
					if (normalDialog != null)
						normalDialog.popupWrap = popup;
					else
					{
						MyDialogBottom bottomDialog = mainListView.bottomDialog;
						if (bottomDialog != null)
							bottomDialog.currentPopup = popup;
						else
						{
							MainActivity activity = mainListView.activity;
							if (activity != null)
								activity.popupMenu = popup;
						}
					}
				}
			}
		}
	}
}
