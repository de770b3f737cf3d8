/*
 * Runnable that refreshes the video control by calling refreshControl(true), then schedules
 * VideoActivity$28 on the frame view 100 ms later.
 */
package com.mycompany.app.video;

class VideoActivity$72 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$72(VideoActivity outer) {
		activity = outer;
	}

    @Override
    public void run() {
        activity.refreshControl(true);
        if (activity.mFrameView != null) {
            activity.mFrameView.postDelayed(new VideoActivity$28(activity), 100);
        }
    }
}
