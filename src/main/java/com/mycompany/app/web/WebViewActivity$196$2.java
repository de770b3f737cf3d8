/*
 * Runnable that starts the SettingNews screen from the outer activity, then clears that activity's
 * settingPosted flag.
 */
package com.mycompany.app.web;

import android.content.Intent;

import com.mycompany.app.setting.SettingNews;

class WebViewActivity$196$2 implements Runnable {
		public final WebViewActivity$196 listener;

		public WebViewActivity$196$2(WebViewActivity$196 listener) {
			this.listener = listener;
		}

		@Override
		public final void run() {
			this.listener.activity.startActivity(new Intent(this.listener.activity.context, SettingNews.class));
			// Cleared only after startActivity returns, so if the launch throws, the flag stays
			// set.
			this.listener.activity.settingPosted = false;
		}
}
