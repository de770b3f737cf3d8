/*
 * Switches tabs through the active adapter using the listener's selected flag. It then posts
 * DialogTabMainSubViewSwitchEndTask on the owner's handler to finish the switch.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.web.WebTabAdapter;

class DialogTabMainSubViewSwitchTask implements Runnable
{
	final DialogTabMainSubViewListener parent;

	DialogTabMainSubViewSwitchTask(DialogTabMainSubViewListener listener)
	{
		parent = listener;
	}

	@Override
	public void run() {
		final boolean selected = parent.selected;
		if (parent.owner.tabListener == null) {
			return;
		}
		WebTabAdapter adapter = parent.owner.getAdapter(parent.owner.isSecondMode);
		if (adapter == null) {
			// Clears isSwitching here because the end task will not be posted.
			parent.owner.isSwitching = false;
			return;
		}
		adapter.switchTab(selected, false);

		if (parent.owner.handler == null) {
			return;
		}
		parent.owner.handler.post(new DialogTabMainSubViewSwitchEndTask(this));
	}
}
