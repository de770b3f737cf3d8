/*
 * Middle step of the sub-view delete chain: it passes the delete result to tabSubView through
 * setDeleted, then posts DialogTabMainSubViewDeleteEndTask on the owner's handler.
 */
package com.mycompany.app.dialog;

class DialogTabMainSubViewDeleteUiTask implements Runnable
{
	final DialogTabMainSubViewDeleteTask parent;

	DialogTabMainSubViewDeleteUiTask(DialogTabMainSubViewDeleteTask task)
	{
		parent = task;
	}

	@Override
	public void run() {
		final boolean deleted = parent.parent.deleted;
		if (parent.parent.owner.tabSubView != null) {
			parent.parent.owner.tabSubView.setDeleted(deleted);
		}

		if (parent.parent.owner.handler == null) {
			return;
		}
		parent.parent.owner.handler.post(new DialogTabMainSubViewDeleteEndTask(this));
	}
}
