/*
 * Inner runnable of WebViewActivity$476 that reaches the activity through its parent and calls
 * checkPending on it.
 */
package com.mycompany.app.web;

class WebViewActivity$476$1 implements Runnable {
	public final WebViewActivity$476 parent;
	
	public WebViewActivity$476$1(
		WebViewActivity$476 parent)
	{
		this.parent = parent;
	}
	@Override
	public final void run() {
		WebViewActivity activity = this.parent.activity;
		int state = WebViewActivity.sInitState;
		activity.checkPending();
	}
}
