package com.mycompany.app.video;

class VideoActivity$57 implements Runnable {
    public final VideoActivity activity;

    public VideoActivity$57(VideoActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public final void run() {
        // The pending flag is cleared on every path, so a stale request never plays later. Only a
        // player with a positive duration starts.
        if (!activity.pendingPlay || !activity.isPrepared || activity.mediaPlayer == null || activity.videoHolder == null) {
            activity.pendingPlay = false;
            return;
        }
        activity.pendingPlay = false;
        if (activity.mediaPlayer.getDuration() > 0) {
            VideoActivity.startPlay(activity);
        }
    }
}
