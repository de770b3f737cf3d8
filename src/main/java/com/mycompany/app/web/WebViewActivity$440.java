/*
 * Shows the WebAreaText overlay with the link text parked in areaLinkText, at the last touch
 * point. The text is taken and the field cleared first, so each stored text is used once. Nothing
 * is shown while a custom view is up or when the text is null or empty. An existing overlay gets
 * the new text and, unless released, is reset to idle, rethemed if dark mode changed and shown at
 * once. Otherwise a new one is created invisible and added to the body, and WebViewActivity$441
 * reveals it.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyWebBody;
import com.mycompany.app.wview.WebAreaText;

class WebViewActivity$440 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$440(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		final String link = this.activity.areaLinkText;
		this.activity.areaLinkText = null;
		if (this.activity.webBody != null) {
			if (this.activity.customView != null) {
				this.activity.areaTextPending = false;
				return;
			} else if (TextUtils.isEmpty(link)) {
				this.activity.areaTextPending = false;
				return;
			} else {
				// The touch point is truncated to whole pixels and stored for the posted runnable,
				// e.g. a touch at 120.7, 40.2 becomes 120, 40.
				this.activity.areaTextX = (int) this.activity.touchX;
				this.activity.areaTextY = (int) this.activity.touchY;
				if (this.activity.areaText != null) {
					// The text is updated even when the overlay is released; only the reset and
					// show steps are skipped.
					this.activity.areaText.setLinkText(link);
					WebAreaText webAreaText = this.activity.areaText;
					MyWebBody webBody = this.activity.webBody;
					int x = this.activity.areaTextX;
					int y = this.activity.areaTextY;
					if (!webAreaText.released) {
						webAreaText.moving = false;
						webAreaText.startPoint = null;
						webAreaText.lastPoint = null;
						webAreaText.moveState = 0;
						if (webAreaText.darkMode != MainApp.isDarkMode) {
							webAreaText.updateTheme();
						}
						webAreaText.setAlpha(1.0f);
						webAreaText.showView(webBody, x, y);
						webAreaText.setVisibility(View.VISIBLE);
					}
					this.activity.areaTextPending = false;
					return;
				}
				try {
					this.activity.areaText = new WebAreaText(this.activity);
					this.activity.areaText.setLinkText(link);
					this.activity.areaText.setVisibility(View.INVISIBLE);
					ViewGroup body = this.activity.webBody;
					WebAreaText newAreaText = this.activity.areaText;
					body.addView(newAreaText, newAreaText.getViewWidth(), this.activity.areaText.getViewHeight());
					View mainView = this.activity.mainView;
					if (mainView != null) {
						mainView.post(new WebViewActivity$441(this.activity));
					}
				} catch (Exception e) {
					// A failure while building or adding the view clears the pending flag, so a
					// later request can retry.
					this.activity.areaTextPending = false;
				}
			}
		}
	}
}
