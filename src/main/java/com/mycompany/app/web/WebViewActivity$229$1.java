/*
 * Runnable that carries the result of an earlier step. It sets the current URL on both the
 * activity and the web view, then loads that URL as MHTML on success or shows a failure toast.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$229$1 implements Runnable {
	public final WebViewActivity$229 outer;
	public final boolean success;

	public WebViewActivity$229$1(WebViewActivity$229 outer, boolean success) {
		this.outer = outer;
		this.success = success;
	}

	@Override
	public void run() {
		// Without a web view, neither the URL update nor the load can run.
		if (outer.activity.webView == null) return;
		outer.activity.updateUrl(outer.activity.currentUrl, false, true);
		outer.activity.webView.setCurrentUrl(outer.activity.currentUrl, null);
		if (success) {
			outer.activity.webView.loadMhtml(null, outer.activity.currentUrl);
		} else {
			MainUtil.showToast(outer.activity, R.string.fail);
		}
	}
}
