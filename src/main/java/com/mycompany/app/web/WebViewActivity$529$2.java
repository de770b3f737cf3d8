/*
 * Captures the same reload, list, index and secret values as WebViewActivity$529$1, but passes
 * them to the static changeTabList together with the activity.
 */
package com.mycompany.app.web;

import java.util.ArrayList;

class WebViewActivity$529$2 implements Runnable {
	final WebViewActivity$529 owner;
	private final boolean reload;
	private final ArrayList list;
	private final int index;
	private final boolean secret;

	WebViewActivity$529$2(WebViewActivity$529 webViewActivity$529, boolean reload, ArrayList list, int index, boolean secret) {
		this.owner = webViewActivity$529;
		this.reload = reload;
		this.list = list;
		this.index = index;
		this.secret = secret;
	}

	@Override
	public void run() {
		WebViewActivity activity = owner.activity;
		// The arguments keep the constructor's order, with the activity first.
		WebViewActivity.changeTabList(activity, reload, list, index, secret);
	}
}
