/*
 * Takes the finished nest view stored on the activity, refreshes its tab state at its back index,
 * and rechecks ad blocking for its back URL and host when enabled.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$118$2 implements Runnable {
	public final   WebViewActivity$118   parent;

	public WebViewActivity$118$2(WebViewActivity$118 Parent) {
		parent = Parent ;
	}

	@Override
	public final void run() {
		final WebNestView finishNestView = parent.activity.finishedNestView;
		// Cleared right after reading, so a stored view is handled at most once.
		parent.activity.finishedNestView = null;
		if (finishNestView == null) {
			return;
		}

		finishNestView.updateTabState(true, finishNestView.getBackIndex(), null);

		if (PrefWeb.blockAds) {

			finishNestView.checkAdsBlock(finishNestView.getBackUrl(), finishNestView.getBackHost(), false);
		}
	}
}
