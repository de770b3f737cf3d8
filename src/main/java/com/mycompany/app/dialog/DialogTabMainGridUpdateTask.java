/*
 * Redraws both tab grids, reached from a DialogTabMainEditorSetListener. It redraws the current
 * row of the grid that isSecondMode selects and posts a DialogTabMainTabGridTask for that grid on
 * its dialog's handler. It then posts a DialogTabMainGridRefreshTask on the owner's handler, which
 * redraws the other grid's current row.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class DialogTabMainGridUpdateTask implements Runnable
{
	final DialogTabMainEditorSetListener owner;

	DialogTabMainGridUpdateTask(DialogTabMainEditorSetListener listener)
	{
		owner = listener;
	}

	@Override
	public void run() {
		if (owner.owner.isSecondMode)
		{
			if (owner.owner.secondGrid != null && owner.owner.secondGrid.adapter != null) {
				WebTabAdapter adapter = owner.owner.secondGrid.adapter;
				int position = adapter.currentPosition;
				List<?> items = adapter.items;
				// notifyItemChanged gets only an index inside items, so a currentPosition of -1,
				// or one past a list that has shrunk, is skipped.
				if (items != null && position >= 0 && position < items.size()) {
					adapter.notifyItemChanged(position);
				}
				if (owner.owner.secondGrid.dialog.handler != null) {
					// The grid task is posted on the grid dialog's own handler, separate from the
					// owner's handler used at the end of run.
					owner.owner.secondGrid.dialog.handler.post(new DialogTabMainTabGridTask(owner.owner.secondGrid));
				}
			}
		}
		else
		{
			if (owner.owner.firstGrid != null && owner.owner.firstGrid.adapter != null) {
				WebTabAdapter adapter = owner.owner.firstGrid.adapter;
				int position = adapter.currentPosition;
				List<?> items = adapter.items;
				if (items != null && position >= 0 && position < items.size()) {
					adapter.notifyItemChanged(position);
				}
				if (owner.owner.firstGrid.dialog.handler != null) {
					owner.owner.firstGrid.dialog.handler.post(new DialogTabMainTabGridTask(owner.owner.firstGrid));
				}
			}
		}

		// Without the owner's handler the other grid is not redrawn.
		if (owner.owner.handler == null) {
			return;
		}
		owner.owner.handler.post(new DialogTabMainGridRefreshTask(this));
	}
}
