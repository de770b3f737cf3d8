/*
 * Seek dialog listener that copies each reported level onto the owner's brightness progress bar,
 * skipping the update when that bar is null.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSeekAudio;

class WebVideoFull$66 implements DialogSeekAudio.DialogSeekListener {
    public final WebVideoFull owner;

    public WebVideoFull$66(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void onVolumeChanged(int level) {
        if (this.owner.brightnessProgress != null) {
            this.owner.brightnessProgress.setProgress(level);
        }
    }
}
