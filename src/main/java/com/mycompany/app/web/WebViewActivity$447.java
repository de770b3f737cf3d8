/*
 * Second step of creating the area view. It shows the view at the truncated touch point when
 * areaAtTouch is set, and at -1234,-1234 otherwise. If the view still exists, it sets
 * areaTouchPending and queues WebViewActivity$449 on the task runner. areaViewPending is cleared
 * last.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.wview.WebAreaView;

class WebViewActivity$447 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$447(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WebAreaView webAreaView = this.activity.areaView;
		if (webAreaView != null) {
			int x;
			int y;
			if (this.activity.areaAtTouch) {
				x = (int) this.activity.touchX;
				y = (int) this.activity.touchY;
			} else {
				x = -1234;
				y = -1234;
			}
			webAreaView.showView(this.activity.webBody, x, y);
			this.activity.areaView.setVisibility(View.VISIBLE);
		}
		this.activity.areaTouchPending = false;
		if (this.activity.areaView != null) {
			this.activity.areaTouchPending = true;
			this.activity.runTask(new WebViewActivity$449(this.activity));
		}
		this.activity.areaViewPending = false;
	}
}
