/*
 * Ad-block dialog listener that passes only the four on/off flags on to
 * WebViewActivity.applyAdblock; the changed flag and the rule string are not used.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetAdblock;

class WebViewActivity$434 implements DialogSetAdblock.DialogAdsListener {
	public final WebViewActivity activity;

	public WebViewActivity$434(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdsChanged(boolean changed, boolean adsOn, boolean popupOn, boolean linkOn, boolean imageOn, String rule) {
		WebViewActivity.applyAdblock(this.activity, adsOn, popupOn, linkOn, imageOn);
	}
}
