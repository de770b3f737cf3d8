package com.mycompany.app.video;

class VideoActivity$94 implements Runnable {

    public final VideoActivity activity;

    public VideoActivity$94(VideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Does nothing in PiP or without mainFrame.
     */
    @Override
    public final void run() {
        if (activity.inPipMode) {
            return;
        }
        if (activity.mainFrame == null) {
            return;
        }
        // Locked controls take priority: the capture dialog is then not updated.
        if (activity.videoControl != null && activity.videoControl.isLocked(null)) {
            activity.postSystemBarUpdate();
        } else if (activity.captureDialog != null) {
            activity.captureDialog.updateLayout();
        } else {
            activity.postSystemBarUpdate();
        }

        // Focus is reapplied one post later, and only when no blocking dialog is open.
        if (activity.blockingDialog != null) {
            return;
        }
        if (activity.mainFrame == null) {
            return;
        }
        activity.mainFrame.post(new VideoActivity$94$1(this));
    }

}
