/*
 * Hands WebViewActivity$159 to withTabView and then clears tabSwitching at once, without waiting
 * for that listener to run.
 */
package com.mycompany.app.web;

class WebViewActivity$158 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$158(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WebViewActivity activity = this.activity;
		activity.withTabView(new WebViewActivity$159(activity));
		activity.tabSwitching = false;
	}
}
