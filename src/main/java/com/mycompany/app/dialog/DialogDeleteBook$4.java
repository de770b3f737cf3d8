/*
 * Listener that DialogDeleteBook$2 passes to setBotView: shows the dialog once its bottom view
 * exists, unless dismiss has already cleared contentLayout.
 */
package com.mycompany.app.dialog;

import android.view.View;

import com.mycompany.app.view.MyDialogBottom;

class DialogDeleteBook$4 implements MyDialogBottom.BotViewListener
{
	public final DialogDeleteBook dialog;

	public DialogDeleteBook$4(DialogDeleteBook dialog) {
		this.dialog = dialog;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public final void onViewCreated(View botView) {
		if (this.dialog.contentLayout == null) {
			return;
		}
		this.dialog.show();
	}
}
