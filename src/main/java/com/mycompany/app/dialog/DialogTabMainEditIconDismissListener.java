/*
 * Ensures a dismissal leaves owner.iconDialog null, so later checks of that field see no open icon
 * dialog.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

/**
 * On dismiss, dismisses and clears the owner's iconDialog reference.
 */
class DialogTabMainEditIconDismissListener implements DialogInterface.OnDismissListener
{
	private final DialogTabMain owner;

	DialogTabMainEditIconDismissListener(DialogTabMain dialog)
	{
		owner = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// The null check makes a second dismissal do nothing.
		if (owner.iconDialog != null) {
			owner.iconDialog.dismiss();
			owner.iconDialog = null;
		}
	}
}
