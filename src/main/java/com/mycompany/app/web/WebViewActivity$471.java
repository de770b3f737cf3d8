/*
 * Dismiss listener for the quick edit dialog that hands cleanup to closeEditDialog, the same call
 * the edit listener makes after an add or change.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$471 implements DialogInterface.OnDismissListener {
	public final WebViewActivity activity;
	
	public WebViewActivity$471(
		WebViewActivity Activity)
	{
		this.activity = Activity;
	}
	@Override
	public final void onDismiss(DialogInterface dialog) {
		int state = WebViewActivity.sInitState;
		this.activity.closeEditDialog();
	}
}
