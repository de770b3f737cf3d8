/*
 * Last step of the posted chain: refreshes the URL text, clears pageLoading, then posts
 * WebViewActivity$204 when a URL is set.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

class WebViewActivity$203$1$1$1 implements Runnable
{
	public final WebViewActivity$203$1$1 activity;

	public WebViewActivity$203$1$1$1(final WebViewActivity$203$1$1 activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		final WebViewActivity act = activity.outer.outer.activity;
		// With no web view, recovery ends here and recovering is reset.
		if(act.webView == null)
		{
			act.recovering = false;
			return;
		}
		act.setUrlText(act.currentUrl, false, true);
		act.pageLoading = false;
		// TextUtils treats null as empty too, so a missing URL also ends recovery.
		if(TextUtils.isEmpty(act.currentUrl))
		{
			act.recovering = false;
			return;
		}
		if(act.mainView == null)
		{
			return;
		}
		act.mainView.post(new WebViewActivity$204(act));
	}
}
