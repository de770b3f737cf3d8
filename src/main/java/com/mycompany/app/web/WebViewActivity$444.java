/*
 * Second step of creating the area menu, run from a post on the main view: places WebAreaMenu at
 * areaMenuX and areaMenuY, makes it visible, and clears areaMenuPending even when areaMenu is
 * null.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.wview.WebAreaMenu;

class WebViewActivity$444 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$444(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WebAreaMenu webAreaMenu = this.activity.areaMenu;
		if (webAreaMenu != null) {
			webAreaMenu.showView(this.activity.webBody, this.activity.areaMenuX, this.activity.areaMenuY);
			this.activity.areaMenu.setVisibility(View.VISIBLE);
		}
		this.activity.areaMenuPending = false;
	}
}
