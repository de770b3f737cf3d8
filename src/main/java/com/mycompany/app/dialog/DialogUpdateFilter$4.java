/*
 * Cancel click handler. It sets the shared actionPending flag and posts the work, so repeated taps
 * before that work runs are ignored.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogUpdateFilter$4 implements View.OnClickListener
{
	public final DialogUpdateFilter dialog;

	public DialogUpdateFilter$4(DialogUpdateFilter dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (dialog.cancelButton == null || dialog.actionPending) {
			return;
		}
		dialog.actionPending = true;
		dialog.cancelButton.post(new DialogUpdateFilter$4$1(this));
	}

}
