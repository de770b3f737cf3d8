/*
 * Runnable that clears the activity's isLocked flag when it runs.
 */
package com.mycompany.app.web;

class WebViewActivity$475 implements Runnable {
	public final WebViewActivity activity;
	
	public WebViewActivity$475(
		WebViewActivity Activity)
	{
		this.activity = Activity;
	}
	@Override
	public final void run() {
		this.activity.isLocked = false;
	}
}
