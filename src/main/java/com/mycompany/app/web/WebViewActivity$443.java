/*
 * Area-menu listener: a menu change reopens the touch menu at the area menu's stored position, and
 * the clean-settings entry opens SettingClean for the current page.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.setting.SettingClean;
import com.mycompany.app.wview.WebAreaMenu;

class WebViewActivity$443 implements WebAreaMenu.WebAreaMenuListener {
	public final WebViewActivity activity;

	public WebViewActivity$443(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onMenuChanged() {
		this.activity.touchX = this.activity.areaMenuX;
		this.activity.touchY = this.activity.areaMenuY;
		this.activity.showTouchMenu(true);
	}

	@Override
	public final void onMenuCleanSetting() {
		WebViewActivity webViewActivity = this.activity;
		// The trimmed current URL goes in as EXTRA_PATH, with EXTRA_NOTI true and EXTRA_INDEX 6,
		// and the screen is started with request code 32.
		String path = WebViewActivity.trimUrl(webViewActivity.getCurrentUrl(false));
		Intent intent = new Intent(webViewActivity.context, SettingClean.class);
		intent.putExtra("EXTRA_NOTI", true);
		intent.putExtra("EXTRA_INDEX", 6);
		intent.putExtra("EXTRA_PATH", path);
		webViewActivity.startForResult(intent, 32);
	}
}
