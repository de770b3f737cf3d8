/*
 * Shows the WebMoveText overlay over the web body at moveTextX and moveTextY, and shows nothing
 * while a custom view is displayed. An existing overlay that is not released is reset to idle,
 * rethemed if the dark-mode flag changed, given the hint matching PrefZtri.freeMove, and shown at
 * once. If there is no overlay yet, one is created invisible and added to the body, and
 * WebViewActivity$439 is posted to the main view to place and reveal it.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.pref.PrefZtri;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyWebBody;
import com.mycompany.app.wview.WebMoveText;

class WebViewActivity$438 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$438(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyWebBody webBody = this.activity.webBody;
		if (webBody != null) {
			if (this.activity.customView != null) {
				// A custom view covers the page, so the pending request is dropped without showing
				// anything.
				this.activity.moveTextPending = false;
				return;
			}
			WebMoveText webMoveText = this.activity.moveText;
			if (webMoveText != null) {
				int x = this.activity.moveTextX;
				int y = this.activity.moveTextY;
				// A released overlay is left untouched, but the pending flag is still cleared
				// below.
				if (!webMoveText.released) {
					webMoveText.moving = false;
					webMoveText.startPoint = null;
					webMoveText.lastPoint = null;
					webMoveText.moveState = 0;
					if (webMoveText.darkMode != MainApp.isDarkMode) {
						webMoveText.updateTheme();
					}
					int textId;
					if (PrefZtri.freeMove) {
						textId = R.string.move_free;
					} else {
						textId = R.string.move_long;
					}
					// setText runs only when the chosen string changes, e.g. turning freeMove on
					// switches move_long to move_free once, and later calls skip it.
					if (webMoveText.textId != textId) {
						webMoveText.textId = textId;
						webMoveText.setText(textId);
					}
					webMoveText.setAlpha(1.0f);
					webMoveText.showView(webBody, x, y);
					webMoveText.setVisibility(View.VISIBLE);
				}
				this.activity.moveTextPending = false;
				return;
			}
			try {
				// The new view is added invisible; the runnable posted below positions and reveals
				// it.
				this.activity.moveText = new WebMoveText(this.activity);
				this.activity.moveText.setVisibility(View.INVISIBLE);
				ViewGroup body = this.activity.webBody;
				WebMoveText newMoveText = this.activity.moveText;
				body.addView(newMoveText, newMoveText.getViewWidth(), this.activity.moveText.getViewHeight());
				View mainView = this.activity.mainView;
				if (mainView != null) {
					mainView.post(new WebViewActivity$439(this.activity));
				}
			} catch (Exception e) {
				// If creation or addView throws, the pending flag is cleared so a later request
				// can try again.
				this.activity.moveTextPending = false;
			}
		}
	}
}
