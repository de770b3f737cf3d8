package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

/**
 * Second step after LayoutUpdateTask, which resizes and moves the text-to-speech view to fit the
 * current layout. It does nothing while an overlay is shown, when TTS is hidden, or when the saved
 * position is 0,0.
 */
class TtsLayoutTask implements Runnable {
    private final LayoutUpdateTask task;

    TtsLayoutTask(LayoutUpdateTask parent) {
        task = parent;
    }

    @Override
    public final void run() {
        if (task.activity.overlayView != null) {
            return;
        }
        if (!MainUtil.isTtsShown() || (PrefTts.ttsPosX == 0 && PrefTts.ttsPosY == 0)) {
            return;
        }
        int width = task.activity.getLayoutWidth();
        int height = task.activity.getLayoutHeight();
        // Bounds are set from the current size before the move, so moveTtsView works against the
        // new width and height.
        task.activity.setTtsBounds(width, height);
        task.activity.moveTtsView(width, task.activity.getTopMargin());
    }
}
