/*
 * Redraws the tab bar, then clears the activity's tabBarMoving flag, so the flag stays set
 * throughout the update call.
 */
package com.mycompany.app.web;

class WebViewActivity$176$1 implements Runnable {
	public final WebViewActivity$176 listener;

	public WebViewActivity$176$1(final WebViewActivity$176 listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		WebViewActivity activity = this.listener.activity;
		activity.updateTabBar(0, true);
		this.listener.activity.tabBarMoving = false;
	}
}
