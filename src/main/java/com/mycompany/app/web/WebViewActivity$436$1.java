/*
 * Applies the clean rule stashed by WebViewActivity$436: reads pendingCleanRule, clears the field
 * so the rule is used once, and passes it with the current web view to WebClean.applyRule.
 */
package com.mycompany.app.web;

class WebViewActivity$436$1 implements Runnable {
	public final WebViewActivity$436 listener;

	public WebViewActivity$436$1(WebViewActivity$436 listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		WebViewActivity activity = listener.activity;
		String rule = activity.pendingCleanRule;
		activity.pendingCleanRule = null;
		WebClean.applyRule(activity.webView, rule);
	}
}
