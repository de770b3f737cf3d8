/*
 * Second step: puts the web view into webFrame at index 0, then queues the final step on mainView.
 */
package com.mycompany.app.web;

class WebViewActivity$203$1$1 implements Runnable
{
	public final WebViewActivity$203$1 outer;

	public WebViewActivity$203$1$1(final WebViewActivity$203$1 outer)
	{
		this.outer = outer;
	}

	@Override
	public final void run()
	{
		final WebViewActivity act = outer.outer.activity;
		act.attachWebView(act.webFrame, act.webView, 0);
		// Without mainView the chain stops here.
		if(outer.outer.activity.mainView == null)
		{
			return;
		}
		outer.outer.activity.mainView.post(new WebViewActivity$203$1$1$1(this));
	}
}
