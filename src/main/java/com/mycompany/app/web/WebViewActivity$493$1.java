/*
 * A Runnable whose run only asks the parent's activity to dismiss its permission dialog.
 */
package com.mycompany.app.web;

class WebViewActivity$493$1 implements Runnable {
	public final WebViewActivity$493 parent;

	public WebViewActivity$493$1(WebViewActivity$493 wrapper) {
		this.parent = wrapper;
	}

	@Override
	public final void run() {
		this.parent.activity.dismissDialogPermission();
	}
}
