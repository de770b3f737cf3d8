/*
 * Scrolls the expandable list to a target row when needed, then posts MainListView$75$1 to finish
 * the floating-group and selection work later.
 */
package com.mycompany.app.main;

import android.widget.AdapterView;

class MainListView$75
implements Runnable
{
	public final MainListView listView;
	public final int position;
	public final int offset;
	public final boolean clearAll;
	public final boolean selectItem;
	public final int itemPosition;

	public MainListView$75(MainListView listView, int position, int offset, boolean clearAll, boolean selectItem, int itemPosition)
	{
		this.listView = listView;
		this.position = position;
		this.offset = offset;
		this.clearAll = clearAll;
		this.selectItem = selectItem;
		this.itemPosition = itemPosition;
	}

	@Override
	public final void run()
	{
		MainListView mainListView = listView;
		AdapterView expandView = mainListView.expandView;
		if (expandView == null)
			return;
		// scroll only when the target row is not well inside the visible range
		if (position <= 2 + expandView.getFirstVisiblePosition() || position >= mainListView.expandView.getLastVisiblePosition())
			mainListView.expandView.setSelectionFromTop(position, offset);
		// For example, with rows 10 to 20 visible, position 12 (at most 10 + 2) or 20 (at least
		// the last) is scrolled to at the given top offset, while 15 stays put. The post runs in
		// every case.
		mainListView.expandView.post(new MainListView$75$1(this));
	}
}
