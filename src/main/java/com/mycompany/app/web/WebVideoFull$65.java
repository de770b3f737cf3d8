/*
 * Shows the owner's rate menu, running its menu-show hook first; does nothing while rateMenu is
 * null.
 */
package com.mycompany.app.web;

class WebVideoFull$65 implements Runnable {
	public final WebVideoFull webVideo;

	public WebVideoFull$65(WebVideoFull webVideo) {
		this.webVideo = webVideo;
	}

	@Override
	public final void run() {
		if (webVideo.rateMenu != null) {
			WebVideoFull.onMenuShow(webVideo);
			webVideo.rateMenu.show();
		}
	}
};
