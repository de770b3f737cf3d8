/*
 * Takes the pending dismissUrl and clears it before passing it to WebViewActivity.checkBookmark,
 * so a later run does not reuse it.
 */
package com.mycompany.app.web;

class WebViewActivity$338$1 implements Runnable
{
	public final WebViewActivity$338 parent;

	public WebViewActivity$338$1(WebViewActivity$338 listener)
	{
		parent = listener;
	}

	@Override
	public final void run()
	{
		String webUrl = parent.activity.dismissUrl;
		parent.activity.dismissUrl = null;
		WebViewActivity.checkBookmark(parent.activity, webUrl);
	}
}
