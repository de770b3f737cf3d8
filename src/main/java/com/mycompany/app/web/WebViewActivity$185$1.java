/*
 * Passes each tab-added event, with its changeTab flag, to WebViewActivity's static handler for
 * the owner's activity.
 */
package com.mycompany.app.web;

class WebViewActivity$185$1 implements WebViewActivity.TabAddListener {
	public final WebViewActivity$185 owner;
	public WebViewActivity$185$1(WebViewActivity$185 owner) {
		this.owner = owner;
	}

	@Override
	public final void onTabAdded(boolean changeTab) {
		WebViewActivity.onTabAdded(owner.activity, changeTab);
	}
}
