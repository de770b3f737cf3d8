/*
 * Shows the dialog once its bottom view has been created, unless dismiss has already cleared the
 * content layout.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogUpdateFilter$5 implements MyDialogBottom.BotViewListener
{
	public final DialogUpdateFilter dialog;

	public DialogUpdateFilter$5(DialogUpdateFilter dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onViewCreated(View view) {
		if (dialog.contentLayout == null) {
			return;
		}
		dialog.show();
	}
}
