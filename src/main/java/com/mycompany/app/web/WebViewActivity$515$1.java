/*
 * Clears web data through the activity context, then posts the app-data reset step to the
 * activity's main handler.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$515$1 implements Runnable {
	final WebViewActivity$515 owner;

	WebViewActivity$515$1(WebViewActivity$515 webViewActivity$515) {
		this.owner = webViewActivity$515;
	}

	@Override
	public void run() {
		MainUtil.clearWebData(owner.activity.context);
		// Without a main handler, web data is still cleared, but the reset and later steps are
		// skipped.
		if (owner.activity.mainHandler == null) return;
		owner.activity.mainHandler.post(new WebViewActivity$515$1$1(this));
	}
}
