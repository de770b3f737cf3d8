/*
 * Runnable that shows the activity's speedPopup when run, and does nothing if the popup is null at
 * that moment.
 */
package com.mycompany.app.video;

class VideoActivity$68 implements Runnable {
    public final VideoActivity activity;

    public VideoActivity$68(VideoActivity videoActivity) {
        activity = videoActivity;
    }

    @Override
    public final void run() {
        if (activity.speedPopup != null) {
            activity.speedPopup.show();
        }
    }
}
