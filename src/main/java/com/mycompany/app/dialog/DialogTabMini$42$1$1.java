/*
 * Runnable posted by DialogTabMini$42$1 that redraws the current row of the grid that task did not
 * handle: mSecondGrid when secondMode is false, mFirstGrid when it is true.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class DialogTabMini$42$1$1 implements Runnable {
	public final DialogTabMini$42$1 task;

	public DialogTabMini$42$1$1(final DialogTabMini$42$1 task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// The dialog comes from the posting task's owner, so this is the same DialogTabMini the
		// first pass refreshed.
		final DialogTabMini dialog = this.task.owner.dialog;
		// refresh the current item of the other grid
		if (!dialog.secondMode) {
			final DialogTabMini.TabGrid grid = dialog.mSecondGrid;
			if (grid != null) {
				final WebTabAdapter adapter = grid.adapter;
				if (adapter != null) {
					final int i1 = adapter.curPosition;
					final List list = adapter.items;
					// The redraw is skipped when no row is current, such as curPosition -1, or
					// when the position is past the list, such as 5 in a 3-item list.
					if (list != null && i1 >= 0 && i1 < list.size()) {
						adapter.notifyItemChanged(i1);
					}
				}
			}
		}
		else {
			final DialogTabMini.TabGrid grid = dialog.mFirstGrid;
			if (grid != null) {
				final WebTabAdapter adapter = grid.adapter;
				if (adapter != null) {
					final int i1 = adapter.curPosition;
					final List list = adapter.items;
					if (list != null && i1 >= 0 && i1 < list.size()) {
						adapter.notifyItemChanged(i1);
					}
				}
			}
		}
	}
}
