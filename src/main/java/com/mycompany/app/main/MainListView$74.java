package com.mycompany.app.main;

/**
 * Posted task that hides the floating group, then clears the selection or selects position.
 * clearAll wins when both flags are set, and nothing happens once expandView is null.
 */
class MainListView$74
implements Runnable
{
	public final MainListView listView;
	public final boolean clearAll;
	public final boolean hasPosition;
	public final int position;

	public MainListView$74(MainListView mainListView, boolean flag, boolean flag1, int j)
	{
		listView = mainListView;
		clearAll = flag;
		hasPosition = flag1;
		position = j;
	}

	@Override
	public final void run()
	{
		MainListView mainlistview = listView;
		if (mainlistview.expandView != null)
		{
			mainlistview.animateFloatingGroup(true);
			listView.hideFloatingGroup();
			if (clearAll)
			{
				MainListAdapter mainlistadapter2 = listView.listAdapter;
				if (mainlistadapter2 != null)
					mainlistadapter2.clearSelection();
			} else
			if (hasPosition)
			{
				MainListAdapter mainlistadapter = listView.listAdapter;
				if (mainlistadapter != null)
					mainlistadapter.selectPosition(position);
			}
		}
	}
}
