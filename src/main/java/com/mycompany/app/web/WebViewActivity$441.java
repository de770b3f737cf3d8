/*
 * Second step of creating the area-text overlay, run from a post on the main view: places
 * WebAreaText at areaTextX and areaTextY, makes it visible, and clears areaTextPending even when
 * areaText is null.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.wview.WebAreaText;

class WebViewActivity$441 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$441(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WebAreaText webAreaText = this.activity.areaText;
		if (webAreaText != null) {
			webAreaText.showView(this.activity.webBody, this.activity.areaTextX, this.activity.areaTextY);
			this.activity.areaText.setVisibility(View.VISIBLE);
		}
		this.activity.areaTextPending = false;
	}
}
