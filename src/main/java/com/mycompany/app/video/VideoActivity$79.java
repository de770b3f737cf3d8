/*
 * Audio listener that answers VideoAudio's position queries with the activity's current playback
 * position.
 */
package com.mycompany.app.video;

class VideoActivity$79 implements VideoAudio.AudioListener {
	public final VideoActivity activity;

	public VideoActivity$79(VideoActivity outer) {
		activity = outer;
	}

	@Override
	public int getPosition() {
		return activity.getPlayPosition();
	}
}
