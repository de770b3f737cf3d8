/*
 * Dismiss listener for the delete dialog: on dismissal it closes the dialog through the activity
 * and clears the pending delete item.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$469 implements DialogInterface.OnDismissListener {
	public final WebViewActivity activity;
	
	public WebViewActivity$469(
		WebViewActivity Activity)
	{
		this.activity = Activity;
	}
	@Override
	public final void onDismiss(DialogInterface dialog) {
		int state = WebViewActivity.sInitState;
		this.activity.closeDeleteDialog();
		this.activity.deleteItem = null;
	}
}
