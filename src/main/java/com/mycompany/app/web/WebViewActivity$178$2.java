/*
 * Runnable that hides the activity's tab bar sub view when run, reaching the activity through its
 * stored listener.
 */
package com.mycompany.app.web;

class WebViewActivity$178$2 implements Runnable {
	public final WebViewActivity$178 listener;

	public WebViewActivity$178$2(final WebViewActivity$178 listener) {
		this.listener = listener;
	}

	@Override  // java.lang.Runnable
	public final void run() {
		WebViewActivity activity = this.listener.activity;
		activity.hideTabBarSubView();
	}
}
