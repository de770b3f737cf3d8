/*
 * Second stage of a switch to the previous page. The saved previous-page listener and frame move
 * out of the prev* fields around a tab refresh and into the pending* fields, and
 * WebViewActivity$158 is then posted to finish the work.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$157$1 implements Runnable {
	public final WebViewActivity$157 parentStep;

	public WebViewActivity$157$1(WebViewActivity$157 task) {
		this.parentStep = task;
	}

	@Override
	public final void run() {
		WebViewActivity activity = this.parentStep.activity;
		WebViewActivity.PrevPageListener listener = activity.prevPageListener;
		WebNestFrame pageFrame = activity.prevPageFrame;
		// These are cleared before refreshTabs runs, so the refresh sees no previous page. The
		// values are kept in locals and restored into the pending fields afterwards.
		activity.prevPageListener = null;
		activity.prevPageFrame = null;
		activity.refreshTabs(activity.tabIndex);
		activity.pendingPrevListener = listener;
		activity.pendingPrevFrame = pageFrame;
		View contentView = activity.mainView;
		if (contentView == null) {
			return;
		}
		contentView.post(new WebViewActivity$158(activity));
	}
}
