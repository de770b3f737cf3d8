/*
 * Runs the page script call myChkPlay() in the owner's web view through MainUtil.runJs.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebVideoFull$71 implements Runnable {
	public final WebVideoFull webVideo;

	public WebVideoFull$71(WebVideoFull webVideo) {
		this.webVideo = webVideo;
	}

	@Override
	public final void run() {
		MainUtil.runJs(webVideo.webView, "myChkPlay();", false);
	}
};
