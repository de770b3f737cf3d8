/*
 * Shuts the web activity down on exit: it stops any playing video, runs the exit steps in a fixed
 * order, then finishes. In secret or keep mode, it first saves the current tab's page state, and
 * the save's callback finishes the activity.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefSecret;
import com.mycompany.app.pref.PrefSync;

class WebViewActivity$506$1 implements Runnable {
		public final WebViewActivity$506 owner;

		public WebViewActivity$506$1(WebViewActivity$506 owner) {
			this.owner = owner;
		}
		@Override
		public final void run() {
			// Does nothing once the main view is gone, so the exit steps run at most against a
			// live layout.
			if (owner.activity.mainView == null) return;
			if (owner.activity.videoFrame != null) {
				owner.activity.videoFrame.closeVideo();
				owner.activity.clearVideoFrame();
			}
			owner.activity.exitRelease();
			owner.activity.exitClose(true);
			owner.activity.exitClear();
			owner.activity.exitReset(false);
			owner.activity.exitUpdate(false);
			// Only with either flag set is tab state saved; otherwise it goes straight to
			// exitFinish.
			if (PrefSync.secretMode || PrefSecret.mSecretKeep) {
				if (owner.activity.skipBundle
						|| owner.activity.webView == null
						|| owner.activity.webView.isClosed) {
					owner.activity.exitFinish();
					return;
				}
				final WebTabAdapter.WebTabItem item = owner.activity.getTabItem(owner.activity.tabIndex);
				if (item == null) {
					owner.activity.exitFinish();
					return;
				}
				// With no handler, neither the timed finish nor the save is scheduled.
				if (owner.activity.mainHandler == null) return;
				// finish anyway if saving the page state takes too long
				owner.activity.mainHandler.postDelayed(new WebViewActivity$655(owner.activity), 1000L);
				owner.activity.webView.saveBundle(owner.activity.tabParent, item.tabId, item.tabKey,
						new WebViewActivity$656(owner.activity));
				return;
			}
			owner.activity.exitFinish();
		}
	}
