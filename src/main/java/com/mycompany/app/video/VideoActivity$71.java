/*
 * Runnable that shows the speed popup if speedPopup still exists when the post runs.
 */
package com.mycompany.app.video;

class VideoActivity$71 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$71(VideoActivity outer) {
		activity = outer;
	}

	@Override
	public void run() {
		if (activity.speedPopup != null) {
			activity.speedPopup.show();
		}
	}
}
