/*
 * Links the quick sub view to the activity: it reports whether the activity is busy or full
 * screen, forwards edit, delete and close events, and opens chosen URLs. Opening a URL first
 * closes the sub view. With a web view present, it then drops search focus and opens the URL in a
 * new tab or in place.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.quick.QuickAdapter;
import com.mycompany.app.quick.QuickSubView;

class WebViewActivity$473 implements QuickSubView.QuickSubListener {
	public final WebViewActivity activity;
	
	public WebViewActivity$473(
		WebViewActivity Activity)
	{
		this.activity = Activity;
	}
	@Override
	public final boolean isBlocked() {
		return this.activity.isBusy();
	}
	/**
	 * Quick state slot 3 (updateBarMode) tracks sub view edit mode. Entering edit mode also calls
	 * updateBars(false).
	 */
	@Override
	public final void onEditMode(boolean isEdit) {
		int state = WebViewActivity.sInitState;
		WebViewActivity activity = this.activity;
		activity.updateBarMode(3, isEdit);
		if (isEdit) {
			activity.updateBars(false);
		}
	}
	@Override
	public final void onCloseDelete() {
		int state = WebViewActivity.sInitState;
		this.activity.closeDeleteDialog();
	}
	@Override
	public final void onItemEdit(QuickAdapter.QuickItem item) {
		WebViewActivity.editQuickItem(this.activity, item);
	}
	@Override
	public final void onItemDelete(QuickAdapter.QuickItem item, int count) {
		WebViewActivity.showQuickDelete(this.activity, item, count);
	}
	@Override
	public final void onOpenUrl(String url) {
		int state = WebViewActivity.sInitState;
		this.activity.closeQuickSub();
		if (this.activity.webView == null) {
			return;
		}
		this.activity.isSearchFocus = false;
		this.activity.setSearchFocus(false);
		// An empty URL still closes the sub view and clears search focus, but opens nothing.
		if (TextUtils.isEmpty(url)) {
			return;
		}
		// MainUtil.isNewTabUrl, given 8 and the current page URL, chooses between a new tab and
		// searchText in place.
		if (MainUtil.isNewTabUrl(8, this.activity.pageUrl, url)) {
			this.activity.addNewTab(null, url, true, null);
		} else {
			this.activity.searchText(url, null);
		}
	}
	@Override
	public final void onClose() {
		int state = WebViewActivity.sInitState;
		this.activity.closeQuickSub();
	}
	@Override
	public final boolean isFullView() {
		return this.activity.isFullScreen();
	}
}
