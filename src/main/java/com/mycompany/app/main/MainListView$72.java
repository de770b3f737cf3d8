/*
 * Toggles one child row's check state when the adapter asks, then refreshes the counter and the
 * selection UI.
 */
package com.mycompany.app.main;

class MainListView$72
implements MainListAdapter.ListRectListener
{
	public final MainListView listView;

	public MainListView$72(MainListView mainListView)
	{
		listView = mainListView;
	}

	public final void toggleItemCheck(int i)
	{
		MainListView mainListView = listView;
		MainListAdapter adapter;
		if (!mainListView.isBusy())
		{
			// A missing check array or an out-of-range index skips the toggle, but the refresh
			// calls below still run.
			if ((adapter = listView.listAdapter).childChecks != null && i >= 0 && i < adapter.childChecks.length)
				adapter.setChecked(i, !adapter.childChecks[i]);
			listView.updateCounter();
			listView.refreshSelectionUi();
		}
	}
}
