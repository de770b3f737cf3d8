/*
 * Video frame listener for the activity: it forwards playback positions to the pip view and, when
 * the video frame closes, opens the player settings if PrefRead.usePlayer is set, else launches
 * the video player with 0.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefRead;

class WebViewActivity$270 implements WebVideoFrame.VideoFrameListener {
    public final WebViewActivity activity;

    public WebViewActivity$270(WebViewActivity activity) {
        this.activity = activity;
    }

    public final void updatePipPosition(long position) {
        // When there is no pip view, the position is dropped.
        if (this.activity.videoPip != null) {
            this.activity.videoPip.setYouPos(position);
        }
    }

    @Override
    public final void onVideoClosed() {
        if (PrefRead.usePlayer) {
            this.activity.showPlayerSettings();
        } else {
            this.activity.launchVideoPlayer(0);
        }
    }
}
