/*
 * Finishes a bookmark deletion: if the page URL matches mDeleteUrl, the bookmarked mark is
 * cleared. Then the deleting flag and the stored URL are reset, and MainUtil.notifyBookChanged
 * reports the change.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$343$1 implements Runnable
{
	public final WebViewActivity$343 parent;

	public WebViewActivity$343$1(WebViewActivity$343 runnable)
	{
		parent = runnable;
	}

	@Override
	public final void run()
	{
		if (MainUtil.isSameText(parent.activity.getPageUrl(false), parent.activity.mDeleteUrl)) {
			parent.activity.setBookmarked(false);
		}
		parent.activity.bookDeleting = false;
		parent.activity.mDeleteUrl = null;
		MainUtil.notifyBookChanged(parent.activity.context, false);
	}
}
