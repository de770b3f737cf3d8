/*
 * Redraws the current row of the grid opposite to the one isSecondMode selects, after
 * DialogTabMainGridUpdateTask has handled the selected grid. It reaches the DialogTabMain through
 * owner.owner.owner and picks secondGrid when isSecondMode is false, firstGrid otherwise.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

import java.util.List;

class DialogTabMainGridRefreshTask implements Runnable
{
	final DialogTabMainGridUpdateTask owner;

	DialogTabMainGridRefreshTask(DialogTabMainGridUpdateTask task)
	{
		owner = task;
	}

	@Override
	public void run() {
		if (!owner.owner.owner.isSecondMode)
		{
			if (owner.owner.owner.secondGrid != null && owner.owner.owner.secondGrid.adapter != null) {
				WebTabAdapter adapter = owner.owner.owner.secondGrid.adapter;
				int position = adapter.currentPosition;
				List<?> items = adapter.items;
				// A redraw happens only when currentPosition lies inside items. For example, with
				// 4 items both -1 and 4 are skipped, and 3 is redrawn.
				if (items != null && position >= 0 && position < items.size()) {
					adapter.notifyItemChanged(position);
				}
			}
		}
		else
		{
			if (owner.owner.owner.firstGrid != null && owner.owner.owner.firstGrid.adapter != null) {
				WebTabAdapter adapter = owner.owner.owner.firstGrid.adapter;
				int position = adapter.currentPosition;
				List<?> items = adapter.items;
				if (items != null && position >= 0 && position < items.size()) {
					adapter.notifyItemChanged(position);
				}
			}
		}
	}
}
