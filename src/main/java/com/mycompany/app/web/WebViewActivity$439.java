/*
 * Second step of creating the move-text overlay, run from a post on the main view: places
 * WebMoveText at moveTextX and moveTextY in the web body, makes it visible, and clears
 * moveTextPending even when moveText is null.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.wview.WebMoveText;

class WebViewActivity$439 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$439(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		WebMoveText webMoveText = this.activity.moveText;
		if (webMoveText != null) {
			webMoveText.showView(this.activity.webBody, this.activity.moveTextX, this.activity.moveTextY);
			this.activity.moveText.setVisibility(View.VISIBLE);
		}
		this.activity.moveTextPending = false;
	}
}
