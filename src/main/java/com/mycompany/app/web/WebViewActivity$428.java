/*
 * Consumes the URL parked in the activity's pendingUrl field and hands it to MainUtil.handleUrl;
 * when that returns false, WebViewActivity$428$1 is posted to the main handler.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$428 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$428(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final WebViewActivity webViewActivity = this.activity;
		final String url = webViewActivity.pendingUrl;
		// Cleared before handling, so each parked URL is processed once.
		webViewActivity.pendingUrl = null;
		webViewActivity.urlHandled = MainUtil.handleUrl(webViewActivity, url);
		if (!webViewActivity.urlHandled) {
			Handler handler = webViewActivity.mainHandler;
			if (handler != null) {
				handler.post(new WebViewActivity$428$1(this));
			}
		}
	}
}
