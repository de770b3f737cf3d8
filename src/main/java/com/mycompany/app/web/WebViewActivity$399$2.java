/*
 * On click, closes the activity's trans block dialog and opens the page's current URL in Chrome,
 * storing the result in chromeOpened; other URLs only get a toast.
 */
package com.mycompany.app.web;

import android.view.View;
import android.webkit.URLUtil;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$399$2 implements View.OnClickListener
{
	public final WebViewActivity$399 parent;
	
	public WebViewActivity$399$2(WebViewActivity$399 parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(final View view) {
		this.parent.activity.closeTransBlockDialog();
                String url = this.parent.activity.getViewUrl(false);
                // URLUtil.isNetworkUrl accepts only http and https URLs, so for example a file or
                // about page stops here.
                if(!URLUtil.isNetworkUrl(url)) {
                    MainUtil.showToast(this.parent.activity, R.string.not_supported_page);
                    return;
                }
                this.parent.activity.chromeOpened = MainUtil.openChrome(this.parent.activity, null, url);
	}
}
