/*
 * Performs the cancel button's action, which depends on the dialog's state. After a failure the
 * button reads retry and this restarts the same item; otherwise it stops the running download.
 */
package com.mycompany.app.dialog;

class DialogUpdateFilter$4$1 implements Runnable
{
	public final DialogUpdateFilter$4 listener;

	public DialogUpdateFilter$4$1(DialogUpdateFilter$4 listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		if (listener.dialog.cancelButton == null) {
			return;
		}
		// retryPending is set only when a task finishes without data, and it is cleared again by
		// each new task.
		if (listener.dialog.retryPending) {
			listener.dialog.retryPending = false;
			if (listener.dialog.task != null) {
				listener.dialog.task.cancelled = true;
			}
			listener.dialog.task = null;
			// taskIndex is unchanged, so the new task fetches the same item again.
			listener.dialog.task = new DialogUpdateFilter.DialogTask(listener.dialog);
			listener.dialog.task.execute(listener.dialog.context);
		} else {
			listener.dialog.cancelDownload();
		}
		listener.dialog.actionPending = false;
	}
}
