/*
 * Attaches the activity's web view to its web frame, then queues WebViewActivity$141 on the main
 * layout so the next step runs on a later message-loop pass.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$140$1$2$1$1 implements Runnable {
	public final WebViewActivity$140$1$2$1 parent;

	public WebViewActivity$140$1$2$1$1(WebViewActivity$140$1$2$1 param) {
		parent = param;
	}

	@Override
	public final void run() {
		parent.parent.parent.parent.activity.attachWebView(
				parent.parent.parent.parent.activity.webFrame,
				parent.parent.parent.parent.activity.webView, 0);

		View view = parent.parent.parent.parent.activity.mainLayout;
		// With a null main layout the follow-up step is skipped, but the attach above has already
		// happened.
		if (view != null) {
			view.post(new WebViewActivity$141(parent.parent.parent.parent.activity));
		}
	}
}
