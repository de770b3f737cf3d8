/*
 * Click handler that closes the guide dialog, converts the activity's current URL into a path, and
 * opens the SettingClean screen carrying that path plus fixed notification and index extras.
 */
package com.mycompany.app.web;

import android.content.Intent;
import android.view.View;

import com.mycompany.app.setting.SettingClean;

class WebViewActivity$451$2 implements View.OnClickListener {

	public final WebViewActivity$451 parent;

	public WebViewActivity$451$2(WebViewActivity$451 parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		int id = WebViewActivity.debugId;
		this.parent.activity.closeGuideDialog();
		String path = this.parent.activity.getUrlPath(false);
		path = WebViewActivity.urlToPath(path);
		Intent intent = new Intent(this.parent.activity.baseContext, SettingClean.class);
		intent.putExtra("EXTRA_NOTI", true);
		intent.putExtra("EXTRA_INDEX", 3);
		// The path is the result of getUrlPath(false) passed through urlToPath.
		intent.putExtra("EXTRA_PATH", path);
		this.parent.activity.startIntent(intent, 33);
	}
}
