/*
 * Applies a captured tab list and index to the activity, switching between secret and normal mode
 * when the requested mode differs from the current one.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSync;

import java.util.ArrayList;

class WebViewActivity$529$1 implements Runnable {
	final WebViewActivity$529 owner;
	private final ArrayList list;
	private final int index;
	private final boolean secret;
	private final boolean reload;

	WebViewActivity$529$1(WebViewActivity$529 webViewActivity$529, boolean reload, ArrayList list, int index, boolean secret) {
		this.owner = webViewActivity$529;
		this.reload = reload;
		this.list = list;
		this.index = index;
		this.secret = secret;
	}

	@Override
	public void run() {
		WebViewActivity activity = owner.activity;
		// Mode differs: with reload, the fields are assigned directly before the switch, and the
		// index is stored in that mode's own slot.
		if (PrefSync.secretMode != secret) {
			if (reload) {
				activity.tabList = list;
				activity.tabIndex = index;
			}
			if (secret) {
				PrefSync.mSecretIndex = index;
			} else {
				PrefSync.mNormalIndex = index;
			}
			// The mode switch comes last, after the index slots have been updated.
			activity.changeSecretMode(secret);
		} else {
			// Same mode: with reload, the whole tab list is replaced through setTabList; otherwise
			// only the tab at index is selected.
			if (reload) {
				activity.setTabList(index, list);
			} else {
				activity.selectTab(index, false);
			}
		}
	}
}
