/*
 * Runnable that shows the audio popup if it still exists when the post runs.
 */
package com.mycompany.app.video;

class VideoActivity$78 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$78(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public void run() {
		if (activity.mAudioMenu != null) {
			activity.mAudioMenu.show();
		}
	}
}
