/*
 * Ad-block dialog listener that schedules a non-empty clean rule on the activity's task runner and
 * also applies the four flags through applyAdblock.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogSetAdblock;

class WebViewActivity$436 implements DialogSetAdblock.DialogAdsListener {
	public final WebViewActivity activity;

	public WebViewActivity$436(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAdsChanged(boolean changed, boolean adsOn, boolean popupOn, boolean linkOn, boolean imageOn, String rule) {
		if (!TextUtils.isEmpty(rule)) {
			// The rule is handed over through a field that WebViewActivity$436$1 reads and clears;
			// null or empty rules skip this step.
			this.activity.pendingCleanRule = rule;
			this.activity.runTask(new WebViewActivity$436$1(this));
		}
		WebViewActivity.applyAdblock(this.activity, adsOn, popupOn, linkOn, imageOn);
	}
}
