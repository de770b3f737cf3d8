package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogTabMain;

import java.util.ArrayList;

/**
 * Listener for the main tab dialog. A tab click and the list closing dismiss the dialog first,
 * then post their work to rootView so it runs on a later pass.
 */
class WebViewActivity$524 implements DialogTabMain.ListTabListener {
	public final WebViewActivity activity;

	// com.mycompany.app.web.WebViewActivity.524
	public WebViewActivity$524(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onListChanged(int tag, ArrayList list) {
		activity.applyTabList(tag, list);
	}

	@Override
	public int getListWidth() {
		// Reports width 0 when webBody is gone.
		if (activity.webBody  == null) {
			return 0;
		}
		return activity.webBody.getRectWidth();
	}

	@Override
	public void onItemClick(boolean applyList, ArrayList tabList, int index, boolean private_) {
		activity.dismissTabMain();
		// Without rootView nothing can be posted, so the event is dropped after the dismiss.
		if (activity.mainView == null) {
			return;
		}
		activity.mainView.post(new WebViewActivity$524$1(this, applyList, tabList, index, private_));
	}

	@Override
	public void onListClose(boolean applyList, ArrayList tabList, int index, boolean private_) {
		activity.dismissTabMain();
		if (activity.mainView == null) {
			return;
		}
		activity.mainView.post(new WebViewActivity$524$2(this, applyList, tabList, index, private_));
	}

	@Override
	public void onTabChanged() {
		if (activity.tabBarAdapter != null) {
			activity.tabBarAdapter.notifyDataSetChanged();
		}
	}
}
