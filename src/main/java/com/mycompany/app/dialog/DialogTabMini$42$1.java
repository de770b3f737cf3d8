/*
 * Runnable that redraws the current row of the grid matching secondMode and posts a
 * DialogTabMini$TabGrid$15 follow-up for that grid. It then posts DialogTabMini$42$1$1, which
 * refreshes the other grid in a later message.
 */
package com.mycompany.app.dialog;

import android.os.Handler;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class DialogTabMini$42$1 implements Runnable {
	public final DialogTabMini$42 owner;

	public DialogTabMini$42$1(final DialogTabMini$42 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		final DialogTabMini$42 owner = this.owner;
		final DialogTabMini dialog = owner.dialog;
		if (dialog.secondMode) {
			final DialogTabMini.TabGrid grid = dialog.mSecondGrid;
			if (grid != null) {
				final WebTabAdapter adapter = grid.adapter;
				if (adapter != null) {
					final int i1 = adapter.curPosition;
					final List list = adapter.items;
					// A negative curPosition, or one at or past items.size(), skips only the
					// redraw. The follow-up below is still posted.
					if (list != null && i1 >= 0 && i1 < list.size()) {
						adapter.notifyItemChanged(i1);
					}
					// The follow-up goes through the grid's own dialog handler. Without a handler
					// it is skipped.
					final Handler handler = grid.dialog.handler;
					if (handler != null) {
						handler.post(new DialogTabMini$TabGrid$15(grid));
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
					final Handler handler = grid.dialog.handler;
					if (handler != null) {
						handler.post(new DialogTabMini$TabGrid$15(grid));
					}
				}
			}
		}
		// This post uses the owner's dialog handler, not the grid's. It runs even when the grid or
		// adapter above was null, so the other grid still gets its refresh.
		final Handler handler = owner.dialog.handler;
		if (handler == null) {
			return;
		}
		handler.post(new DialogTabMini$42$1$1(this));
	}
}
