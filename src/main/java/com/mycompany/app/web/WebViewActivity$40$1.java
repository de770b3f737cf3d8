/*
 * Sets castStarted and opens the expanded cast controls screen, then releases the activity's cast
 * helper and clears it.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.cast.ExpandedControlsActivity;

class WebViewActivity$40$1 implements Runnable
{
	public final WebViewActivity$40 activity;
	
	public WebViewActivity$40$1(WebViewActivity$40 this_0) {
		this.activity = this_0;
	}

	@Override
	public final void run() {
		this.activity.activity.castStarted = true;
		Intent intent = new Intent(this.activity.activity.mContext, ExpandedControlsActivity.class);
		this.activity.activity.startActivity(intent);
		if(this.activity.activity.castUtil != null) {
			this.activity.activity.castUtil.release();
			// Clearing the field makes any later run skip the release.
			this.activity.activity.castUtil = null;
		}
	}
}
