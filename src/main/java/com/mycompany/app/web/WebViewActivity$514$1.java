/*
 * Ends the owning WebViewActivity by calling its exitActivity method when run.
 */
package com.mycompany.app.web;

class WebViewActivity$514$1 implements Runnable {
	final WebViewActivity$514 owner;

	WebViewActivity$514$1(WebViewActivity$514 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		WebViewActivity activity = owner.activity;
		activity.exitActivity();
	}
}
