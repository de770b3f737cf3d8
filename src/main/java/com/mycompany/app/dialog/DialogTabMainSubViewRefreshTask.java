/*
 * Reloads the active grid's list through refreshList. It does nothing when the owner has no
 * tabListener or no adapter exists for isSecondMode.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainSubViewRefreshTask implements Runnable
{
	final DialogTabMainSubViewListener parent;

	DialogTabMainSubViewRefreshTask(DialogTabMainSubViewListener listener)
	{
		parent = listener;
	}

	@Override
	public void run() {
		if (parent.owner.tabListener == null) {
			return;
		}
		WebTabAdapter adapter = parent.owner.getAdapter(parent.owner.isSecondMode);
		if (adapter == null) {
			return;
		}
		adapter.refreshList();
	}
}
