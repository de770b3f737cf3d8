/*
 * Posted by TtsStartTask. It proceeds only when the activity has no ttsView, the TTS panel is
 * shown and a saved position exists, meaning ttsPosX and ttsPosY are not both zero. It then sets
 * the TTS range from getTtsTop and getTtsBottom and moves the view to the top value with the
 * current height.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;

// Runnable posted by TtsStartTask to update the TTS view range and position
class TtsStartDelayTask implements Runnable
{
    public final TtsStartTask parentTask;

    public TtsStartDelayTask(TtsStartTask parentTask)
    {
        this.parentTask = parentTask;
    }

    @Override
    public final void run()
    {
        if (this.parentTask.activity.ttsView != null || !MainUtil.isTtsShown() || PrefTts.ttsPosX == 0 && PrefTts.ttsPosY == 0)
            return;
        int textCount = this.parentTask.activity.getTtsTop();
        int textPos = this.parentTask.activity.getTtsBottom();
        this.parentTask.activity.setTtsRange(textCount, textPos);
        this.parentTask.activity.moveTtsView(textCount, this.parentTask.activity.getTtsHeight());
    }
}
