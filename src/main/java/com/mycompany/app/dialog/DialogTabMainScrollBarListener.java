/*
 * Connects the custom scroll bar to whichever tab grid isSecondMode selects. The offset, range and
 * extent queries read that grid's RecyclerView through DialogTabMain.getListView and report 0 when
 * it is absent. onScrollTo turns a row number into an item index and jumps the grid's
 * LinearLayoutManager there.
 */
package com.mycompany.app.dialog;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mycompany.app.view.MyScrollBar;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainScrollBarListener implements MyScrollBar.ScrollBarListener
{
	final DialogTabMain owner;

	DialogTabMainScrollBarListener(DialogTabMain dialog)
	{
		owner = dialog;
	}

	@Override
	public void onScrollTo(int offset)
	{
		boolean isSecond = owner.isSecondMode;
		LinearLayoutManager layoutManager = null;
		if (isSecond) {
			if (owner.secondGrid != null) {
				layoutManager = owner.secondGrid.layoutManager;
			}
		} else {
			if (owner.firstGrid != null) {
				layoutManager = owner.firstGrid.layoutManager;
			}
		}
		if (layoutManager == null) {
			return;
		}

		WebTabAdapter adapter = owner.getAdapter(isSecond);
		if (adapter == null) {
			return;
		}
		// Turns a row offset into an item index: offset 2 with spanCount 3 gives 2 * 3 = 6, the
		// first item of row 2 counting from 0.
		offset = offset * owner.spanCount;
		// Indexes outside the list are ignored. For example, with 10 items and spanCount 3, offset
		// 4 gives 12 and nothing scrolls.
		if (offset >= 0 && offset < adapter.getItemCount()) {
			// A zero pixel offset places that item at the top edge of the list.
			layoutManager.scrollToPositionWithOffset(offset, 0);
		}
	}

	@Override
	public int getScrollOffset()
	{
		RecyclerView recyclerView = DialogTabMain.getListView(owner, owner.isSecondMode);
		if (recyclerView == null) {
			return 0;
		}
		// Offset, range and extent come from the same RecyclerView compute methods, so they share
		// units and can be compared directly.
		return recyclerView.computeVerticalScrollOffset();
	}

	@Override
	public void onScrollEnd() {
		// Do Nothing
	}

	@Override
	public int getScrollRange()
	{
		RecyclerView recyclerView = DialogTabMain.getListView(owner, owner.isSecondMode);
		if (recyclerView == null) {
			return 0;
		}
		return recyclerView.computeVerticalScrollRange();
	}

	@Override
	public int getScrollExtent() {
		RecyclerView recyclerView = DialogTabMain.getListView(owner, owner.isSecondMode);
		if (recyclerView == null) {
			return 0;
		}
		return recyclerView.computeVerticalScrollExtent();
	}
}
