package com.mycompany.app.web;

import com.mycompany.app.main.MainDownSvc;

/**
 * Gives MainDownSvc a live view of the activity's state. Nothing is cached, so each call reads the
 * current activity fields.
 */
class WebViewActivity$202 implements MainDownSvc.DownBusyListener {
    public final WebViewActivity activity;

    public WebViewActivity$202(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the activity's stopped flag as it is at the moment of the call.
     */
    @Override
    public final boolean isStopped() {
        return this.activity.isStopped;
    }

    /**
     * The || chain stops at the first true term.
     */
    @Override
    public final boolean isBusy() {
        // The three activity flags are checked before the dialogs (isDialogShown). The video frame
        // counts as busy only while isPlaying() is true, so an existing but paused frame does not
        // count.
        WebViewActivity activity = this.activity;
        // Busy while any dialog is shown or a video is playing
        return activity.screenBusy ||
                activity.viewBusy ||
                activity.taskBusy ||
                activity.isDialogShown() ||
                (activity.videoFrame != null && activity.videoFrame.isPlaying());
    }
}
