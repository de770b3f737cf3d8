/*
 * Forwards a tab-added callback, with its background-tab flag, to the static handler for the
 * activity held by the enclosing listener.
 */
package com.mycompany.app.web;

class WebViewActivity$174$1 implements WebViewActivity.TabAddListener {
	public final WebViewActivity$174 listener;

	public WebViewActivity$174$1(final WebViewActivity$174 listener) {
		this.listener = listener;
	}

	@Override // com.mycompany.app.web.WebViewActivity.TabAddListener
	public final void onTabAdded(boolean bgTab) {
		WebViewActivity.handleTabAdded(listener.activity, bgTab);
	}
}
