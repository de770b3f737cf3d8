/*
 * Second step of ApplyPrefWebTask, run from the main view's queue: it restores the speech range
 * and position when needed, then reapplies the speech state.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

class ApplyTtsTask implements Runnable {
    public final ApplyPrefWebTask task;

    public ApplyTtsTask(ApplyPrefWebTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.ttsEngine != null) {
            task.activity.applyTtsState(task.activity.getTtsState());
            return;
        }

        // Range and position are restored only while the speech UI is shown and a rate or pitch
        // setting is nonzero; the range is set before the position within it.
        if (MainUtil.isTtsShown() && (PrefTts.speechRate != 0
                || PrefTts.speechPitch != 0)) {
            int start = task.activity.getTtsStart();
            int end = task.activity.getTtsEnd();
            task.activity.setTtsRange(start, end);
            task.activity.setTtsPosition(start, task.activity.getTtsOffset());
        }
        task.activity.applyTtsState(task.activity.getTtsState());
    }
}
