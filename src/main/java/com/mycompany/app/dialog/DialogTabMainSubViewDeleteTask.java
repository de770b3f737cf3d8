/*
 * Deletes the tab at the listener's deletePosition through the active adapter and stores the
 * result in the listener's deleted field. It then posts DialogTabMainSubViewDeleteUiTask to report
 * the result.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainSubViewDeleteTask implements Runnable
{
	final DialogTabMainSubViewListener parent;

	DialogTabMainSubViewDeleteTask(DialogTabMainSubViewListener listener)
	{
		parent = listener;
	}

	@Override
	public void run() {
		final int position = parent.deletePosition;
		WebTabAdapter adapter = parent.owner.getAdapter(parent.owner.isSecondMode);
		if (adapter == null) {
			// Clears isDeleting here because no later step of the chain will run.
			parent.owner.isDeleting = false;
			return;
		}
		parent.deleted = adapter.deleteTab(position);

		if (parent.owner.handler == null) {
			return;
		}
		parent.owner.handler.post(new DialogTabMainSubViewDeleteUiTask(this));
	}
}
