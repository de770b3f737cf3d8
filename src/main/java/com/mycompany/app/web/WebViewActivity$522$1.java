/*
 * Opens a captured URL in the owning activity, or only warns the user when there is no URL.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$522$1 implements Runnable {
	final WebViewActivity$522 owner;
	private final String url;

	WebViewActivity$522$1(WebViewActivity$522 webViewActivity$522, String url) {
		this.owner = webViewActivity$522;
		this.url = url;
	}

	@Override
	public void run() {
		// A null or empty URL shows a toast and returns early, so the menu dialog stays open and
		// nothing loads.
		if (TextUtils.isEmpty(url)) {
			MainUtil.showToast(owner.activity, R.string.empty);
			return;
		}
		// The menu dialog is closed before the page load starts.
		owner.activity.closeMenuDialog();
		owner.activity.openUrl(url, null);
	}
}
