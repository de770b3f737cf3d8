package com.mycompany.app.web;

class WebVideoFull$34 implements Runnable
{
    public final WebVideoFull videoFull;

    public WebVideoFull$34(WebVideoFull videoFull) {
        this.videoFull = videoFull;
    }

    /**
     * switches the activity into this full view, then posts the next step if rootView is still set
     */
    @Override
    public final void run() {
        if (videoFull.activity == null) {
            return;
        }
        videoFull.activity.setFullView(videoFull, true);
        new WebVideoFull$69(videoFull).run();
        if (videoFull.rootView == null) {
            return;
        }
        videoFull.rootView.post(new WebVideoFull$35(videoFull));
    }
}
