/*
 * Final step of a sub-view tab switch: it moves the owner to the switched position, refreshes
 * tabSubView's list unless a reload was requested, and clears isSwitching.
 */
package com.mycompany.app.dialog;

class DialogTabMainSubViewSwitchEndTask implements Runnable
{
	final DialogTabMainSubViewSwitchTask parent;

	DialogTabMainSubViewSwitchEndTask(DialogTabMainSubViewSwitchTask task)
	{
		this.parent = task;
	}

	@Override
	public void run() {
		DialogTabMain.updatePosition(parent.parent.owner, parent.parent.position);
		if (!parent.parent.reload && parent.parent.owner.tabSubView != null) {
			parent.parent.owner.tabSubView.updateList();
		}
		parent.parent.owner.isSwitching = false;
	}
}
