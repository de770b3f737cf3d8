package com.mycompany.app.video;

import com.mycompany.app.web.WebVideoProgress;

/**
 * The seek panel (mPlayView, type 3) was let go at a new position: the player goes there.
 */
class VideoActivity$10 implements WebVideoProgress.WebVidProgListener {

    public final VideoActivity activity;

    public VideoActivity$10(VideoActivity activity) {
        this.activity = activity;
    }

    /**
     * state is the chosen position in ms.
     */
    @Override
    public final void onChanged(int state) {
        activity.seekPlay(state);
    }
}
