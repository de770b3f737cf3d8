/*
 * Tears down the area view: releases it, removes it from the web body if there is one, and clears
 * the cached result and both script parts so onAreaScript loads them again. Then it removes the
 * web view's touch listener. With no area view it does nothing.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.wview.WebAreaView;

class WebViewActivity$448 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$448(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WebAreaView webAreaView = this.activity.areaView;
		if (webAreaView != null) {
			webAreaView.release();
			ViewGroup body = this.activity.webBody;
			if (body != null) {
				body.removeView(this.activity.areaView);
			}
			this.activity.areaView = null;
			this.activity.areaResult = null;
			this.activity.areaScriptHead = null;
			this.activity.areaScriptTail = null;
			View webView = this.activity.webView;
			if (webView != null) {
				webView.setOnTouchListener(null);
			}
		}
	}
}
