/*
 * Restarts the activity's search task while quick search stays open, skipping when both search
 * preferences are zero; the old task is stopped before a new one starts.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$464$1 implements Runnable {
	public final WebViewActivity$464 parent;
	
	public WebViewActivity$464$1(
		WebViewActivity$464 parent)
	{
		this.parent = parent;
	}
	@Override
	public final void run() {
		WebViewActivity activity = this.parent.activity;
		if (!activity.quickSearchOpen) {
			return;
		}
		if (PrefWeb.searchType == 0 && PrefWeb.searchFlags == 0) {
			return;
		}
		activity.stopSearchTask();
		// A new task needs a live web view; without one, only the stop happens.
		if (activity.quickSearchOpen && activity.webView != null) {
			activity.searchTask = new WebViewActivity.SearchTask(activity);
			activity.searchTask.start(activity.appContext);
		}
	}
}
