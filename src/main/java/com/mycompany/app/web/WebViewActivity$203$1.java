/*
 * First step: applies web settings to the web view, then posts the attach step as a separate
 * mainView message.
 */
package com.mycompany.app.web;

class WebViewActivity$203$1 implements Runnable
{
	public final WebViewActivity$203 outer;

	public WebViewActivity$203$1(final WebViewActivity$203 outer)
	{
		this.outer = outer;
	}

	@Override
	public final void run()
	{
		WebViewActivity.setWebSettings(outer.activity.webView);
		if(outer.activity.mainView == null)
		{
			return;
		}
		outer.activity.mainView.post(new WebViewActivity$203$1$1(this));
	}
}
