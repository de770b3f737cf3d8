/*
 * Sends the owner's pending playback rate to the page script once, then clears it, so repeated
 * runs send nothing.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebVideoFull$63$1 implements Runnable {
	public final WebVideoFull$63 webVideo;

	public WebVideoFull$63$1(WebVideoFull$63 webVideo) {
		this.webVideo = webVideo;
	}

	@Override
	public final void run() {
		WebVideoFull webVideo = this.webVideo.owner;
		float rate = webVideo.pendingRate;
		// Cleared before the zero check, so a rate is consumed even when no web view exists; zero
		// means nothing is pending.
		webVideo.pendingRate = 0.0f;
		if (Float.compare(rate, 0.0f) == 0) return;
		if (webVideo.webView != null) {
			MainUtil.runJs(webVideo.webView, "myVidRat2(" + rate + ");", false);
		}
	}
};
