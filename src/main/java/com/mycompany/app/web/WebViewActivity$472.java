/*
 * Builds the quick sub view from sub fields the activity stored beforehand, and skips building if
 * a sub view already exists. The new view is registered on the activity before setup, then given a
 * listener and its settings and initialised. A follow-up task posted to the main handler attaches
 * it.
 */
package com.mycompany.app.web;

import com.mycompany.app.quick.QuickSubView;

class WebViewActivity$472 implements Runnable {
	public final WebViewActivity activity;
	
	public WebViewActivity$472(
		WebViewActivity Activity)
	{
		this.activity = Activity;
	}
	@Override
	public final void run() {
		int type = this.activity.subType;
		int position = this.activity.subPosition;
		int parentId = this.activity.subParentId;
		int index = this.activity.subIndex;
		String title = this.activity.subTitle;
		// Cleared before the existing-view check, so a skipped run still ends loading.
		this.activity.isSubLoading = false;
		this.activity.subTitle = null;
		if (this.activity.quickSubView != null) {
			return;
		}
		QuickSubView subView = new QuickSubView(this.activity);
		subView.isCreated = true;
		subView.activity = this.activity;
		this.activity.quickSubView = subView;
		boolean quickMode = this.activity.quickMode;
		subView.mListener = new WebViewActivity$473(this.activity);
		subView.type = type;
		subView.position = position;
		subView.parentId = parentId;
		subView.index = index;
		subView.title = title;
		subView.quickMode = quickMode;
		subView.init();
		if (this.activity.mainHandler == null) {
			return;
		}
		this.activity.mainHandler.post(new WebViewActivity$474(this.activity));
	}
}
