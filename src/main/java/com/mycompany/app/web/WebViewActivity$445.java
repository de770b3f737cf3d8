/*
 * Creates the WebAreaView overlay only when there is none yet, the web body exists and no custom
 * view is shown. The view is added invisible with WebViewActivity$446 as its listener, and
 * WebViewActivity$447 is posted to the main view to show it.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.wview.WebAreaView;

class WebViewActivity$445 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$445(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.areaView == null && this.activity.webBody != null && this.activity.customView == null) {
			try {
				this.activity.areaView = new WebAreaView(this.activity);
				this.activity.areaView.setVisibility(View.INVISIBLE);
				this.activity.areaView.setFltListener(new WebViewActivity$446(this.activity));
				ViewGroup body = this.activity.webBody;
				WebAreaView webAreaView = this.activity.areaView;
				body.addView(webAreaView, webAreaView.getViewWidth(), this.activity.areaView.getViewHeight());
				View mainView = this.activity.mainView;
				if (mainView == null) {
					return;
				}
				mainView.post(new WebViewActivity$447(this.activity));
				return;
			} catch (Exception e) {
				// A failure while building or adding the view clears the pending flag so creation
				// can be retried.
				this.activity.areaViewPending = false;
				return;
			}
		}
		// Reached when an overlay already exists, the body is missing or a custom view is up; on
		// success WebViewActivity$447 clears the flag instead.
		this.activity.areaViewPending = false;
	}
}
