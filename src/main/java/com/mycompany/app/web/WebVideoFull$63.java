/*
 * Seek dialog listener that mirrors each volume level it reports onto the owner's audio progress
 * bar, when that bar exists.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSeekAudio;

class WebVideoFull$63 implements DialogSeekAudio.DialogSeekListener {
    public final WebVideoFull owner;

    public WebVideoFull$63(WebVideoFull webVideoFull) {
        this.owner = webVideoFull;
    }

    @Override
    public final void onVolumeChanged(int level) {
        if (this.owner.audioProgress != null) {
            this.owner.audioProgress.setProgress(level);
        }
    }
}
