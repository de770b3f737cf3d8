/*
 * Closes the sub view of the owner's activity when run.
 */
package com.mycompany.app.web;

// 스레드 호출
class WebViewActivity$185$2 implements Runnable {
	public final WebViewActivity$185 owner;
	public WebViewActivity$185$2(WebViewActivity$185 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
// The activity is read when run, not when constructed.
WebViewActivity activity =  owner.activity;
		activity.closeSubView();
	}
}
