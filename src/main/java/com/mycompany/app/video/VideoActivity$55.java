/*
 * Runnable that calls refreshState(true) on the activity when run; it holds no state of its own.
 */
package com.mycompany.app.video;

class VideoActivity$55 implements Runnable {
    public final VideoActivity activity;

    public VideoActivity$55(VideoActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public final void run() {
        activity.refreshState(true);
    }
}
