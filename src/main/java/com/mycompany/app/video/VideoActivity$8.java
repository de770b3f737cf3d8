/*
 * Runnable that initialises the three overlays with ids 1, 2 and 3. The brightness and play
 * overlays get callbacks; the volume overlay gets none.
 */
package com.mycompany.app.video;

class VideoActivity$8 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$8(VideoActivity outer) {
		activity = outer;
	}
	
	@Override
	public void run() {
		// Only mBrightView is checked, because VideoActivity$7 assigns all three fields together.
		if (activity.mBrightView != null) {
			activity.mBrightView.init(1, new VideoActivity$9(activity));
			activity.mVolumeView.init(2, null);
			activity.mPlayView.init(3, new VideoActivity$10(activity));
		}
	}
}
