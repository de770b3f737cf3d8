/*
 * Click handler that only closes the guide dialog of the activity reached through the stored
 * parent.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivity$451$3 implements View.OnClickListener {

	public final WebViewActivity$451 parent;

	public WebViewActivity$451$3(WebViewActivity$451 parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		int id = WebViewActivity.debugId;
		this.parent.activity.closeGuideDialog();
	}
}
