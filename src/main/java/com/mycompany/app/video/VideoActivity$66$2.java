package com.mycompany.app.video;

/**
 * Applies the current mSpeed to the native player when runWithPlayer runs it.
 */
class VideoActivity$66$2 implements Runnable {
    public final VideoActivity$66 parent;

    public VideoActivity$66$2(VideoActivity$66 videoActivity66) { parent = videoActivity66; }
    @Override
    public final void run() {
        VideoActivity.setPlaySpeed(parent.activity, parent.activity.mSpeed);
    }
}
