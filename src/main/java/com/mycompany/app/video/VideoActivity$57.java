/*
 * Deferred start for a pending play request. It clears mPendingPlay in every case and starts
 * playback only when the player is prepared, a holder exists and the duration is positive.
 */
package com.mycompany.app.video;

class VideoActivity$57 implements Runnable {
    public final VideoActivity activity;

    public VideoActivity$57(VideoActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public final void run() {
        if (!activity.mPendingPlay || !activity.isPrepared || activity.mPlayer == null || activity.videoHolder == null) {
            activity.mPendingPlay = false;
            return;
        }
        activity.mPendingPlay = false;
        if (activity.mPlayer.getDuration() > 0) {
            VideoActivity.startPlay(activity);
        }
    }
}
