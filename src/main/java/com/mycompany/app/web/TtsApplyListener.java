/*
 * After the full settings dialog applies, matches text-to-speech to PrefTts.mTtsEnable: enabled
 * schedules TtsInitRunnable through runTask, disabled calls stopTts directly.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogSetFull;
import com.mycompany.app.pref.PrefTts;

class TtsApplyListener implements DialogSetFull.DialogApplyListener
{
    /**
     * Package-visible so TtsInitRunnable can read it.
     */
    final WebViewActivity activity;

    TtsApplyListener(final WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onApply()
    {
        if(PrefTts.mTtsEnable)
        {
            this.activity.runTask(new TtsInitRunnable(this));
        }
        else
        {
            this.activity.stopTts();
        }
    }
}
