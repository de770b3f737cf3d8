/*
 * Second step of a data wipe, run through the main handler after web data is cleared: resets app
 * data, then schedules WebViewActivity$513 on the activity.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$515$1$1 implements Runnable {
	final WebViewActivity$515$1 owner;

	WebViewActivity$515$1$1(WebViewActivity$515$1 webViewActivity$515) {
		this.owner = webViewActivity$515;
	}

	@Override
	public void run() {
		MainUtil.resetData(owner.owner.activity.context);
		WebViewActivity activity = owner.owner.activity;
		// The reset has already finished here, so the queued step runs after app data is gone.
		activity.runLater(new WebViewActivity$513(activity));
	}
}
