/*
 * Forwards the choices from the ad-block settings dialog to WebViewActivity.applyAdblock, passing
 * the four on/off flags and ignoring the changed flag and the rule string.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetAdblock;

class WebViewActivity$432 implements DialogSetAdblock.DialogAdsListener {
	public final WebViewActivity activity;

	public WebViewActivity$432(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdsChanged(boolean changed, boolean adsOn, boolean popupOn, boolean linkOn, boolean imageOn, String rule) {
		WebViewActivity.applyAdblock(this.activity, adsOn, popupOn, linkOn, imageOn);
	}
}
