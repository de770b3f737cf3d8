/*
 * Once a tab is added, clears the activity's newTabAgent reference, whatever the copy flag says.
 */
package com.mycompany.app.web;

class WebViewActivity$429$1 implements WebViewActivity.TabAddListener
{
	public final WebViewActivity$429 owner;
	public WebViewActivity$429$1(WebViewActivity$429 owner) { this.owner = owner; }



	@Override
	public void onTabAdded(boolean copy) {
		owner.activity.newTabAgent = null;
	}
}
