package com.mycompany.app.video;

/**
 * Posted 100 ms after a change sent to the web player (the loop script $67, the speed script
 * $69$1): the next speed change may be sent again, and the control shows the player's state.
 */
class VideoActivity$28 implements Runnable {
    public final VideoActivity activity;

    public VideoActivity$28(VideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.mSpeedPending = false;
        if (activity.mVideoControl != null) {
            activity.mVideoControl.updatePlay();
        }
    }
}
