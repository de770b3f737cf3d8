/*
 * Skip click handler. The actionPending flag, shared with the cancel handler, drops clicks while a
 * posted skip or cancel is still waiting to run.
 */
package com.mycompany.app.dialog;

import android.view.View;

class DialogUpdateFilter$3 implements View.OnClickListener
{
	public final DialogUpdateFilter dialog;

	public DialogUpdateFilter$3(DialogUpdateFilter dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		if (dialog.skipButton == null || dialog.actionPending) {
			return;
		}
		dialog.actionPending = true;
		dialog.skipButton.post(new DialogUpdateFilter$3$1(this));
	}

}
