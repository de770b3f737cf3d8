/*
 * Second stage posted by MainListView$75 after its scroll call. It reads the parent task's flags
 * and, while the list exists, hides the floating group, then clears the selection or selects
 * itemPosition, with clearAll taking precedence.
 */
package com.mycompany.app.main;

class MainListView$75$1
implements Runnable
{
	public final MainListView$75 parent;

	public MainListView$75$1(MainListView$75 task)
	{
		parent = task;
	}

	@Override
	public final void run()
	{
		MainListView$75 task = parent;
		MainListView mainListView = task.listView;
		if (mainListView.expandView != null)
		{
			mainListView.animateFloatingGroup(true);
			mainListView.hideFloatingGroup();
			if (task.clearAll)
			{
				MainListAdapter adapter = mainListView.listAdapter;
				if (adapter != null)
					adapter.clearSelection();
			} else
			if (task.selectItem)
			{
				MainListAdapter adapter = mainListView.listAdapter;
				if (adapter != null)
					adapter.selectPosition(task.itemPosition);
			}
		}
	}
}
