/*
 * Runnable that shows the R.string.apps_none message as a toast on the activity reached through
 * its owner.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$435$1 implements Runnable
{
	public final WebViewActivity$435 owner;
	public WebViewActivity$435$1(WebViewActivity$435 owner) { this.owner = owner; }



	@Override
	public void run() {
		MainUtil.showToast(owner.activity, R.string.apps_none);
	}
}
