/*
 * Third posted step: moves the pending initial URL and reload flag into the finish fields, then
 * queues WebViewActivity$150 on the main view.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$149$1$1$1 implements Runnable {
	public final WebViewActivity$149$1$1 parent;

	public WebViewActivity$149$1$1$1(WebViewActivity$149$1$1 param) {
		parent = param;
	}

	@Override
	public final void run() {
		boolean lastError = parent.parent.parent.activity.initReload;
		String lastUrl = parent.parent.parent.activity.initUrl;
		// initUrl is cleared only after its value is held in lastUrl, so the URL reaches finishUrl
		// once and is not left pending.
		parent.parent.parent.activity.initUrl = null;

		parent.parent.parent.activity.finishReload = lastError;
		parent.parent.parent.activity.finishUrl = lastUrl;
		View view = parent.parent.parent.activity.mainView;
		if (view == null) {
			return;
		}
		view.post(new WebViewActivity$150(parent.parent.parent.activity));
	}
}
