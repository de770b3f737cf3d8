/*
 * On dismissal, dismisses the activity's DialogBlockLink if one is still held and nulls the field,
 * so a later callback with the field already null does nothing.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogBlockLink;

class WebViewActivity$435 implements DialogInterface.OnDismissListener {
	public final WebViewActivity activity;

	public WebViewActivity$435(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		DialogBlockLink dialog = this.activity.dialogBlockLink;
		if (dialog != null) {
			dialog.dismiss();
			this.activity.dialogBlockLink = null;
		}
	}
}
