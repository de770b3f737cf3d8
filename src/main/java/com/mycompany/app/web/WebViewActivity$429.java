/*
 * Snackbar listener whose action button launches the Intent carried by the current snack item and
 * shows a toast when the launch throws. On dismissal it clears the activity's snackbar reference.
 * Menu clicks and hiding do nothing.
 */
package com.mycompany.app.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MySnackbar;

class WebViewActivity$429 implements MySnackbar.SnackbarListener {
	public final WebViewActivity activity;

	public WebViewActivity$429(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMenuClick() {
	}

	@Override
	public final void onHidden() {
	}

	@Override
	public final void onAction() {
		if (this.activity.snackbar != null) {
			MySnackbar.SnackItem item = this.activity.snackbar.getSnackItem();
			if (item != null) {
				Intent intent = item.intent;
				try {
					this.activity.launchIntent(intent);
				} catch (ActivityNotFoundException e) {
					// Reached when no installed activity resolves the intent; any other exception
					// gets the not_supported toast below.
					MainUtil.showToast(this.activity, R.string.apps_none);
				} catch (Exception e2) {
					MainUtil.showToast(this.activity, R.string.not_supported);
				}
			}
		}
	}

	@Override
	public final void onDismiss() {
		this.activity.snackbar = null;
	}
}
