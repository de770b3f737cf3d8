/*
 * Final step of area setup, posted to the main view: installs WebViewActivity$450 as the web
 * view's touch listener while the area view still exists, and clears areaTouchPending in either
 * case.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$449$1 implements Runnable {
	public final WebViewActivity$449 task;

	public WebViewActivity$449$1(WebViewActivity$449 task) {
		this.task = task;
	}

	@Override
	public final void run() {
		WebViewActivity activity = this.task.activity;
		if (activity.areaView != null) {
			View webView = activity.webView;
			if (webView != null) {
				webView.setOnTouchListener(new WebViewActivity$450(activity));
			}
		}
		activity.areaTouchPending = false;
	}
}
