/*
 * Applies the activity's current tab mode, then queues a follow-up runnable on the main view's
 * message queue.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$114$1 implements Runnable {
	public final   WebViewActivity$114   parent;

	public WebViewActivity$114$1(WebViewActivity$114 Parent) {
		parent = Parent ;
	}

	@Override
	public final void run() {
		parent.activity.applyTabMode(parent.activity.tabMode);
		final View rootView = parent.activity.mainView;
		// With no main view there is nothing to post to, so the follow-up is skipped.
		if (rootView == null) {
			return;
		}

		rootView.post(new
					  WebViewActivity$114$1$1(this));
	}
}
