/*
 * Shows the WebAreaMenu overlay at the last touch point and shows nothing while a custom view is
 * displayed. An existing, unreleased menu is reset to idle, rethemed if the dark-mode flag changed
 * and shown at once. Otherwise a new menu is created invisible with WebViewActivity$443 as its
 * listener and added to the body, and WebViewActivity$444 is posted to reveal it.
 */
package com.mycompany.app.web;

import android.view.View;
import android.view.ViewGroup;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.view.MyWebBody;
import com.mycompany.app.wview.WebAreaMenu;

class WebViewActivity$442 implements Runnable {
	public final WebViewActivity activity;

	public WebViewActivity$442(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		MyWebBody webBody = this.activity.webBody;
		if (webBody != null) {
			if (this.activity.customView != null) {
				this.activity.areaMenuPending = false;
				return;
			}
			// The truncated touch point is kept in areaMenuX and areaMenuY; WebViewActivity$443
			// and $444 read it back later.
			int x = this.activity.areaMenuX = (int) this.activity.touchX;
			int y = this.activity.areaMenuY = (int) this.activity.touchY;
			WebAreaMenu webAreaMenu = this.activity.areaMenu;
			if (webAreaMenu != null) {
				if (!webAreaMenu.released) {
					webAreaMenu.moving = false;
					webAreaMenu.startPoint = null;
					webAreaMenu.lastPoint = null;
					webAreaMenu.moveState = 0;
					if (webAreaMenu.darkMode != MainApp.isDarkMode) {
						webAreaMenu.updateTheme();
					}
					webAreaMenu.setAlpha(1.0f);
					webAreaMenu.showView(webBody, x, y);
					webAreaMenu.setVisibility(View.VISIBLE);
				}
				this.activity.areaMenuPending = false;
				return;
			}
			try {
				this.activity.areaMenu = new WebAreaMenu(this.activity);
				this.activity.areaMenu.setVisibility(View.INVISIBLE);
				// The listener is attached before addView, so it is set on the menu from the
				// start.
				this.activity.areaMenu.setFltListener(new WebViewActivity$443(this.activity));
				ViewGroup body = this.activity.webBody;
				WebAreaMenu newAreaMenu = this.activity.areaMenu;
				body.addView(newAreaMenu, newAreaMenu.getViewWidth(), this.activity.areaMenu.getViewHeight());
				View mainView = this.activity.mainView;
				if (mainView != null) {
					mainView.post(new WebViewActivity$444(this.activity));
				}
			} catch (Exception e) {
				// Creation failures only clear the pending flag; no menu is kept.
				this.activity.areaMenuPending = false;
			}
		}
	}
}
