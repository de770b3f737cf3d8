/*
 * Passes each tab-added notification and its background-tab flag to the activity's static
 * handleTabAdded, using the activity from the enclosing listener.
 */
package com.mycompany.app.web;

class WebViewActivity$178$1 implements WebViewActivity.TabAddListener {
	public final WebViewActivity$178 listener;

	public WebViewActivity$178$1(final WebViewActivity$178 listener) {
		this.listener = listener;
	}

	@Override // com.mycompany.app.web.WebViewActivity.TabAddListener
	public final void onTabAdded(boolean bgTab) {
		WebViewActivity.handleTabAdded(this.listener.activity, bgTab);
	}
}
