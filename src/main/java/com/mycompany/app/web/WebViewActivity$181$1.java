/*
 * Forwards each tab-added callback and its changeTab flag to WebViewActivity's static handler for
 * the owner's activity.
 */
package com.mycompany.app.web;

class WebViewActivity$181$1 implements WebViewActivity.TabAddListener {
	public final WebViewActivity$181 owner;
	public WebViewActivity$181$1(WebViewActivity$181 owner) {
		this.owner = owner;
	}

	@Override
	public final void onTabAdded(boolean changeTab) {
		WebViewActivity.onTabAdded(owner.activity, changeTab);
	}
}
