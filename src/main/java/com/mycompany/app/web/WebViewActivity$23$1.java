/*
 * Runnable that runs the activity's reload check with true, skipped once the activity has stopped.
 */
package com.mycompany.app.web;

class WebViewActivity$23$1 implements Runnable {
	public final WebViewActivity$23 outer;
	public WebViewActivity$23$1(WebViewActivity$23 outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (outer.activity.isStopped) return;
		WebViewActivity.checkReload(outer.activity, true);
	}
}
