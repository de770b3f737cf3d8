/*
 * Receives results from the quick edit dialog. Both callbacks close the edit dialog and show a
 * toast first. They then push the new or changed item into whichever quick lists exist: only the
 * open sub view when there is one, otherwise the web view's quick view and the quick search
 * adapter, each skipped if null.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogQuickEdit;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

import java.util.List;

class WebViewActivity$470 implements DialogQuickEdit.QuickEditListener {
	public final WebViewActivity activity;
	
	public WebViewActivity$470(
		WebViewActivity Activity)
	{
		this.activity = Activity;
	}
	@Override
	public final void onAdded(String name, int type, int color, String url) {
		int state = WebViewActivity.sInitState;
		this.activity.closeEditDialog();
		MainUtil.showToast(this.activity, R.string.added);
		// While a sub view is open, an added item is not pushed into any list here.
		if (this.activity.quickSubView != null) {
			return;
		}
		if (this.activity.webView != null && this.activity.webView.quickView != null) {
			this.activity.webView.quickView.addItem(name, type, color, url);
		}
		if (this.activity.quickSearch != null && this.activity.quickSearch._adapter != null) {
			this.activity.quickSearch._adapter.addItem(name, type, color, url);
		}
	}
	/**
	 * With a sub view open, only its adapter changes, with children passed as null. Otherwise each
	 * list present (web view quick view, quick search) gets the same change
	 * keyed by oldUrl.
	 */
	@Override
	public final void onChanged(String oldUrl, String name, String url, int color, List items) {
		int state = WebViewActivity.sInitState;
		this.activity.closeEditDialog();
		MainUtil.showToast(this.activity, R.string.changed);
		if (this.activity.quickSubView != null) {
			if (this.activity.quickSubView.mAdapter != null) {
				this.activity.quickSubView.mAdapter.changeItem(oldUrl, name, url, color, null);
				this.activity.quickSubView.isChanged = true;
				this.activity.quickSubView.notifyChanged();
			}
			return;
		}
		// Unlike the add path, the quick view is refreshed with notifyChanged after its adapter
		// changes.
		if (this.activity.webView != null && this.activity.webView.quickView != null && this.activity.webView.quickView.adapter != null) {
			this.activity.webView.quickView.adapter.changeItem(oldUrl, name, url, color, items);
			this.activity.webView.quickView.notifyChanged();
		}
		if (this.activity.quickSearch != null && this.activity.quickSearch._adapter != null) {
			this.activity.quickSearch._adapter.changeItem(oldUrl, name, url, color, items);
		}
	}
}
