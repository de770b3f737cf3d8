/*
 * Runs the skip later: it moves to the next item or finishes, then clears the busy flag so clicks
 * are taken again.
 */
package com.mycompany.app.dialog;

class DialogUpdateFilter$3$1 implements Runnable
{
	public final DialogUpdateFilter$3 listener;

	public DialogUpdateFilter$3$1(DialogUpdateFilter$3 listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		DialogUpdateFilter.startNextTask(listener.dialog);
		listener.dialog.actionPending = false;
	}
}
