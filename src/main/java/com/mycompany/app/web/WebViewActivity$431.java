/*
 * When the web-view dialog is dismissed, drops the activity's reference to it and then calls
 * refreshState.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class WebViewActivity$431 implements DialogInterface.OnDismissListener {
	public final WebViewActivity activity;

	public WebViewActivity$431(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		this.activity.dialogWebView = null;
		this.activity.refreshState();
	}
}
