/*
 * Posted task that works only if the expandable list still exists. It hides the floating group
 * header, then either clears the whole selection or selects one position, as fixed when the task
 * was built.
 */
package com.mycompany.app.main;

class MainListView$74
implements Runnable
{
	public final MainListView listView;
	public final boolean clearAll;
	public final boolean hasPosition;
	public final int position;

	public MainListView$74(MainListView listView, boolean clearAll, boolean hasPosition, int position)
	{
		this.listView = listView;
		this.clearAll = clearAll;
		this.hasPosition = hasPosition;
		this.position = position;
	}

	@Override
	public final void run()
	{
		MainListView mainListView = listView;
		if (mainListView.expandView != null)
		{
			mainListView.animateFloatingGroup(true);
			listView.hideFloatingGroup();
			// clearAll takes precedence over hasPosition. With both false, only the floating group
			// is hidden.
			if (clearAll)
			{
				MainListAdapter adapter = listView.listAdapter;
				if (adapter != null)
					adapter.clearSelection();
			} else
			if (hasPosition)
			{
				MainListAdapter adapter = listView.listAdapter;
				if (adapter != null)
					adapter.selectPosition(position);
			}
		}
	}
}
