/*
 * Clears the notification marks on the activity's downIcon and webView, then passes the click to
 * onDownClick.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$189$1 implements View.OnClickListener {
	public final WebViewActivity$189 owner;
	public WebViewActivity$189$1(WebViewActivity$189 owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
WebViewActivity activity =  owner.activity;
		// Without the icon the click is ignored entirely, including onDownClick.
		if (activity.downIcon == null) {
			return;
		}
		if (activity.webView != null) {
			activity.webView.setDownNoti(false);
		}
		activity.downIcon.setNoti(false, true);
		WebViewActivity.onDownClick(owner.activity, v);
	}
}
