/*
 * Follow-up to ad initialization. If the activity has a main handler, it registers a
 * WebViewActivity$521 as the app's ad busy listener, then refreshes the native ad dialog if there
 * is one.
 */
package com.mycompany.app.web;

import android.content.Context;

import com.mycompany.app.dialog.DialogAdNative;
import com.mycompany.app.main.MainApp;

class WebViewActivity$525$1$1 implements Runnable {
	final WebViewActivity$525$1 owner;

	WebViewActivity$525$1$1(WebViewActivity$525$1 webViewActivity$525) {
		this.owner = webViewActivity$525;
	}

	@Override
	public void run() {
		if (owner.owner.activity.mainHandler != null) {
			Context context = owner.owner.activity.context;
			WebViewActivity$521 listener = new WebViewActivity$521(owner.owner.activity);
			MainApp mainApp = MainApp.getApp(context);
			// When no app object is found, no listener is set, but the refresh below still runs.
			if (mainApp != null) {
				mainApp.adBusyListener = listener;
			}
		}
		// The refresh does not depend on the main handler check above.
		DialogAdNative dialog = owner.owner.activity.mDialogAdNative;
		if (dialog != null) {
			dialog.refreshAd();
		}
	}
}
