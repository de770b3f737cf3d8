/*
 * Attaches the prepared tabSubView to contentLayout and shows it, as the posted step after
 * DialogTabMainSubViewBackListener builds the view.
 */
package com.mycompany.app.dialog;

class DialogTabMainSubViewAddTask implements Runnable
{
	final DialogTabMain owner;

	DialogTabMainSubViewAddTask(DialogTabMain dialog)
	{
		owner = dialog;
	}

	@Override
	public void run() {
		if (owner.contentLayout != null && owner.tabSubView != null) {
			// Both -1 sizes equal ViewGroup.LayoutParams.MATCH_PARENT, so the sub-view fills the
			// layout.
			owner.contentLayout.addView(owner.tabSubView, -1, -1);
			owner.tabSubView.showView();
		}
	}
}
