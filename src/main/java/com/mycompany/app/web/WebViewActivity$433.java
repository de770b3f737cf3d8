/*
 * On dismissal, dismisses the activity's DialogAllowPopup if one is still held and nulls the
 * field, so a later callback with the field already null does nothing.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogAllowPopup;

class WebViewActivity$433 implements DialogInterface.OnDismissListener {
	public final WebViewActivity activity;

	public WebViewActivity$433(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		DialogAllowPopup dialog = this.activity.dialogAllowPopup;
		if (dialog != null) {
			dialog.dismiss();
			this.activity.dialogAllowPopup = null;
		}
	}
}
