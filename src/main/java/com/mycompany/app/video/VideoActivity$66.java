/*
 * Runnable that shows the aspect-ratio popup if it still exists when the post runs.
 */
package com.mycompany.app.video;

class VideoActivity$66 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$66(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public void run() {
		if (activity.mRatioMenu != null) {
			activity.mRatioMenu.show();
		}
	}
}
