/*
 * Runnable that closes the activity's popup dialog when run, reaching the activity through its
 * owner.
 */
package com.mycompany.app.web;

class WebViewActivity$430$2 implements Runnable
{
	public final WebViewActivity$430 owner;
	public WebViewActivity$430$2(WebViewActivity$430 owner) { this.owner = owner; }



	@Override
	public void run() {
		owner.activity.closePopupDialog();
	}
}
