/*
 * Runnable that asks the held activity to refresh its screen by calling updateScreen(true).
 */
package com.mycompany.app.video;

class VideoActivity$58 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$58(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public void run() {
		activity.updateScreen(true);
	}
}
