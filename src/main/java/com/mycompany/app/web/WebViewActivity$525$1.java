/*
 * Ad SDK initialization callback. It marks initialization done on the app object, clears the
 * activity's running flag, and posts the listener-and-refresh step to the ad frame view.
 */
package com.mycompany.app.web;

import android.view.View;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.mycompany.app.main.MainApp;

class WebViewActivity$525$1 implements OnInitializationCompleteListener {
	final WebViewActivity$525 owner;

	WebViewActivity$525$1(WebViewActivity$525 webViewActivity$525) {
		this.owner = webViewActivity$525;
	}

	@Override
	public void onInitializationComplete(InitializationStatus initializationStatus) {
		MainApp mainApp = MainApp.getApp(owner.activity.context);
		if (mainApp != null) {
			mainApp.adInitDone = true;
		}
		// The flag is cleared even when no app object was found.
		owner.activity.adInitRunning = false;
		View adView = owner.activity.mAdFrame;
		// With no ad frame, the listener is never registered and the ad is never refreshed.
		if (adView == null) return;
		// View.post runs the step on the UI thread.
		adView.post(new WebViewActivity$525$1$1(this));
	}
}
