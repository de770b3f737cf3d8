/*
 * On dismissal, dismisses the activity's DialogBlockImage if one is still held and nulls the
 * field, so a later callback with the field already null does nothing.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

import com.mycompany.app.dialog.DialogBlockImage;

class WebViewActivity$437 implements DialogInterface.OnDismissListener {
	public final WebViewActivity activity;

	public WebViewActivity$437(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		DialogBlockImage dialog = this.activity.dialogBlockImage;
		if (dialog != null) {
			dialog.dismiss();
			this.activity.dialogBlockImage = null;
		}
	}
}
