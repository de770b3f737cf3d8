/*
 * Task that seeks the video to the owner's pendingSeek and then updates the seek bar when the seek
 * dialog is open.
 */
package com.mycompany.app.web;

class WebVideoFull$73 implements Runnable {
    public final WebVideoFull owner;

    public WebVideoFull$73(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void run() {
        WebVideoFull.seekTo(this.owner, this.owner.pendingSeek);
        if (this.owner.seekDialog != null) {
            this.owner.updateSeekBar(false, false);
        }
    }
}
