/*
 * Runnable that consumes a pending play request. Every path clears mPendingPlay. Playback starts
 * only when the request was pending, the player is prepared, both player and view exist, and the
 * duration is positive.
 */
package com.mycompany.app.video;

class VideoActivity$60 implements Runnable {
	public final VideoActivity activity;

	public VideoActivity$60(VideoActivity outer) {
		activity = outer;
	}

    @Override
    public void run() {
        if (!activity.mPendingPlay || !activity.mPrepared) {
            activity.mPendingPlay = false;
            return;
        }
        if (activity.mPlayer == null || activity.mVideoView == null) {
            activity.mPendingPlay = false;
            return;
        }
        activity.mPendingPlay = false;
        if (activity.mPlayer.getDuration() > 0) {
            VideoActivity.startPlayback(activity);
        }
    }
}
