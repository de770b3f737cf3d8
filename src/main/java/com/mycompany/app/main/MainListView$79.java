/*
 * Handles clicks in the group-row popup built by MainListView$71, acting on every child of the
 * group at position.
 */
package com.mycompany.app.main;

import android.view.View;

import com.mycompany.app.view.MyPopupMenu;

class MainListView$79
	implements MyPopupMenu.MyPopupListener
{
	public final MainListView listView;
	public final int position;
	public final MainItem.GroupItem group;

	public MainListView$79(MainListView listView, int position, MainItem.GroupItem group)
	{
		this.listView = listView;
		this.position = position;
		this.group = group;
	}

	@Override
	public final void onDismiss()
	{
		listView.dismissItemPopup();
	}

	@Override
	public final boolean onItemClick(View view, int id)
	{
		MainListView mainListView = listView;
		switch(id)
		{
		case 8:
			MainListAdapter adapter = mainListView.listAdapter;
			if (adapter != null)
			{
				// With a header shown, id 8 calls showDeleteDialog with the group title and true.
				// Without a header it goes to file deletion instead. Id 9 passes false.
				if (mainListView.showHeader)
					MainListView.showDeleteDialog(mainListView, adapter.getGroupChildren(position), group.title, true);
				else
					MainListView.showFileDeleteDialog(mainListView, adapter.getGroupChildren(position));
			}
			return true;

		case 9:
			MainListAdapter recordAdapter = mainListView.listAdapter;
			if (recordAdapter != null)
				MainListView.showDeleteDialog(mainListView, recordAdapter.getGroupChildren(position), group.title, false);
			return true;

		case 16:
			MainListView.showItemMenu(mainListView, position, true);
			return true;

		case 17:
			MainListView.showItemMenu(mainListView, position, false);
			return true;

		// Ids other than 8, 9, 16 and 17 return false, so the click is reported as not handled.
		default:
			return false;
		}
	}
}
