/*
 * Attaches the fade overlay to the full view only when both the video and the pdf fade preferences
 * allow it, and calls showFade(true) only while playback is active.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefPdf;
import com.mycompany.app.pref.PrefVideo;

class WebVideoFull$30 implements Runnable
{
    public final WebVideoFull videoFull;

    public WebVideoFull$30(WebVideoFull videoFull) {
        this.videoFull = videoFull;
    }

    @Override
    public final void run() {
        boolean isPlaying = videoFull.playing;
        if (PrefVideo.fadeEnabled && PrefPdf.fadeAllowed) {
            if (videoFull.fadeFrame != null) {
                // The -1, -1 pair is MATCH_PARENT for width and height, so the overlay covers the
                // whole view.
                videoFull.addView(videoFull.fadeFrame, -1, -1);
                if (isPlaying) {
                    videoFull.fadeFrame.showFade(true);
                }
            }
        }
    }
}
