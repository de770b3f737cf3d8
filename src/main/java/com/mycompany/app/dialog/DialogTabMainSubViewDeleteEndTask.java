/*
 * Last step of a sub-view tab delete. On success it moves the owner's position through
 * updatePosition using the deleted index and shows a deleted toast; on failure it shows a fail
 * toast. In both cases it clears isDeleting.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainSubViewDeleteEndTask implements Runnable
{
	final DialogTabMainSubViewDeleteUiTask parent;

	DialogTabMainSubViewDeleteEndTask(DialogTabMainSubViewDeleteUiTask task)
	{
		this.parent = task;
	}

	@Override
	public void run() {
		final int position = parent.parent.parent.deletePosition;
		final boolean deleted = parent.parent.parent.deleted;
		if (deleted)
		{
			WebTabAdapter adapter = parent.parent.parent.owner.getAdapter(
					parent.parent.parent.owner.isSecondMode);
			// With no adapter, the position update and the success toast are both skipped.
			if (adapter != null) {
				DialogTabMain.updatePosition(parent.parent.parent.owner, position);
				MainUtil.showToast(parent.parent.parent.owner.context, R.string.deleted);
			}
		}
		else
		{
			MainUtil.showToast(parent.parent.parent.owner.context, R.string.fail);
		}
		// Clearing isDeleting only here keeps the flag set across the whole posted delete chain.
		parent.parent.parent.owner.isDeleting = false;
	}
}
