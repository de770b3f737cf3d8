/*
 * Runs the area init script chosen by areaAtTouch in the web view, then posts
 * WebViewActivity$449$1 to the main view to attach the touch listener.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$449 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$449(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.areaView != null) {
			String script = MainUtil.getAreaInitScript(this.activity.areaAtTouch);
			// areaView is checked again after the lookup; an empty script or a null view skips the
			// run.
			if (!TextUtils.isEmpty(script) && this.activity.areaView != null) {
				MainUtil.runJs(this.activity.webView, script, true);
			}
		}
		View mainView = this.activity.mainView;
		// Without a main view nothing is posted, so the touch-listener step never runs.
		if (mainView == null) {
			return;
		}
		mainView.post(new WebViewActivity$449$1(this));
	}
}
