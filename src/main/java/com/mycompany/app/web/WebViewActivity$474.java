/*
 * Attaches the quick sub view to the web body at full size, skipping when no sub view exists. With
 * quick search open, its bottom padding is set to the quick search's outer bottom padding, and
 * onAttached runs once the view is added.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewGroup;

class WebViewActivity$474 implements Runnable {
	public final WebViewActivity activity;
	
	public WebViewActivity$474(
		WebViewActivity Activity)
	{
		this.activity = Activity;
	}
	@Override
	public final void run() {
		View subView = this.activity.quickSubView;
		final WebViewActivity webActivity = activity;
		if (subView == null) {
			return;
		}
		if (webActivity.quickSearchOpen) {
			webActivity.quickSubView.setPadding(0, 0, 0, webActivity.quickSearch.getOutPadBottom());
		}
		webActivity.webBody.addView(webActivity.quickSubView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		webActivity.quickSubView.onAttached();
	}
}
