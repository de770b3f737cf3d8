/*
 * Closes the owner's delete-item dialog through closeDeleteItemDialog whenever the dialog this
 * listener is set on is dismissed.
 */
package com.mycompany.app.dialog;

import android.content.DialogInterface;

class DialogTabMainMenuDismissListener implements DialogInterface.OnDismissListener
{
	private final DialogTabMain owner;

	DialogTabMainMenuDismissListener(DialogTabMain dialog)
	{
		owner = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.closeDeleteItemDialog();
	}
}
