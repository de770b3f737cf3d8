/*
 * Second step: attaches the activity's web view to its web frame, then posts the third step on the
 * main view; a null main view ends the chain here.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$149$1$1 implements Runnable {
	public final WebViewActivity$149$1 parent;

	public WebViewActivity$149$1$1(WebViewActivity$149$1 param) {
		parent = param;
	}

	@Override
	public final void run() {

		parent.parent.activity.attachWebView(
				parent.parent.activity.webFrame,
				parent.parent.activity.webView, 0);

		View view = parent.parent.activity.mainView;
		if (view == null) {
			return;
		}
		view.post(new WebViewActivity$149$1$1$1(this));
	}
}
