package com.mycompany.app.web;

/**
 * Delayed body of the pip button's tap: the page's video opens on the player screen in
 * picture-in-picture, as the video menu's pip row does (launchVideoPlayer(1), WebViewActivity$350).
 */
class WebVideoFull$10$1 implements Runnable {
    public final WebVideoFull$10 listener;

    public WebVideoFull$10$1(WebVideoFull$10 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (this.listener.videoFull.activity != null) {
            this.listener.videoFull.activity.launchVideoPlayer(1);
        }
        WebVideoFull.resetClickLock(this.listener.videoFull);
    }
}
