/*
 * First step: applies the activity's web settings to its web view, then posts the attach step on
 * the main view, so settings are in place before attaching.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$149$1 implements Runnable {
	public final WebViewActivity$149 parent;

	public WebViewActivity$149$1(WebViewActivity$149 param) {
		parent = param;
	}

	@Override
	public final void run() {
		WebViewActivity.initWebSettings(parent.activity.webView);

		View view = parent.activity.mainView;
		if (view == null) {
			return;
		}
		view.post(new WebViewActivity$149$1$1(this));
	}
}
