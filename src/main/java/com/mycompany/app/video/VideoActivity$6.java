/*
 * Runnable that sets up the video control with the activity's window, path and YouTube flag,
 * passes it the down icon, then queues VideoActivity$7 on the main handler to build the overlays.
 */
package com.mycompany.app.video;

class VideoActivity$6 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$6(VideoActivity outer) {
		activity = outer;
	}

	@Override
	public void run() {
		if (activity.mVideoControl != null) {
			activity.mVideoControl.init(activity, activity.getWindow(), activity.videoPath, activity.isYoutube, activity);
			activity.mVideoControl.setIconDown(activity.mIconDown);
			if (activity.mainHandler != null) {
				activity.mainHandler.post(new VideoActivity$7(activity));
			}
		}
	}
}
