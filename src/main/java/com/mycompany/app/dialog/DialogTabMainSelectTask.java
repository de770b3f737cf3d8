/*
 * Refreshes the active grid through DialogTabMain.updateGrid, reaching the dialog through the
 * DialogTabMainSelectPostTask chain as parent.parent.owner.
 */
package com.mycompany.app.dialog;

class DialogTabMainSelectTask implements Runnable
{
	final DialogTabMainSelectPostTask parent;

	DialogTabMainSelectTask(DialogTabMainSelectPostTask task)
	{
		parent = task;
	}

	@Override
	public void run()
	{
		DialogTabMain dialog = parent.parent.owner;
		DialogTabMain.updateGrid(dialog, dialog.isSecondMode);
	}
}
