/*
 * Runnable that sets the notice mark on the activity's audio button.
 */
package com.mycompany.app.video;

import com.mycompany.app.pref.PrefVideo;

class VideoActivity$84$1 implements Runnable {
	public final VideoActivity$84 owner;

	public VideoActivity$84$1(VideoActivity$84 owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Returns early when the control or its button is missing or the audio notice setting is
		// off.
		if (this.owner.activity.mVideoControl == null) {
			return;
		}
		if (!PrefVideo.mAudioNoti) {
			return;
		}
		if (this.owner.activity.mVideoControl.audioButton == null) {
			return;
		}
		this.owner.activity.mVideoControl.audioButton.setNoti(true);
	}
}
