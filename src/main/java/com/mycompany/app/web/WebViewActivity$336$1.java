/*
 * Routes a bookmark URL by a type code. A javascript: URL runs as a script through the activity,
 * and types 3, 4 and 5 open a new tab, a back tab or an external handler. Any other type opens a
 * new tab or loads in place, as MainUtil.isNewTabUrl decides.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$336$1 implements Runnable
{
	public final WebViewActivity$336 parent;

	public final String url;

	public final int type;

	public WebViewActivity$336$1(WebViewActivity$336 listener, String str, int i)
	{
		parent = listener;
		url = str;
		type = i;
	}

	@Override
	public final void run()
	{
		boolean isJavaUrl = false;
		String bookUrl = this.url;
		if (bookUrl != null) {
			String trim = bookUrl.trim();
			// A bare "javascript:" is 11 characters, so it fails the 12-character minimum and is
			// loaded as a normal URL.
			if (!(trim == null || trim.length() < 12)) {
				isJavaUrl = trim.startsWith("javascript:");
			}
		}
		// javascript bookmarks are run as scripts instead of being opened
		if (isJavaUrl) {
			parent.activity.mScriptUrl = bookUrl;
			parent.activity.runTask(new WebViewActivity$221(parent.activity));
		} else if (this.type == 3) {
			parent.activity.openNewTab(null, bookUrl, true, null);
		} else if (this.type == 4) {
			parent.activity.openBackTab(bookUrl, null);
		} else if (this.type == 5) {
			parent.activity.openExternal(bookUrl);
		} else if (MainUtil.isNewTabUrl(16, parent.activity.currentUrl, bookUrl)) {
			parent.activity.openNewTab(null, bookUrl, true, null);
		} else {
			parent.activity.loadUrl(bookUrl, null);
		}
	}
}
