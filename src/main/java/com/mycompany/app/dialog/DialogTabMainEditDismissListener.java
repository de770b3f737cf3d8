package com.mycompany.app.dialog;

import android.content.DialogInterface;

/**
 * Every dismissal of the edit dialog goes through dismissEditDialog.
 */
class DialogTabMainEditDismissListener implements DialogInterface.OnDismissListener
{
	final DialogTabMain owner;

	DialogTabMainEditDismissListener(DialogTabMain dialog)
	{
		owner = dialog;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		owner.dismissEditDialog();
	}
}
