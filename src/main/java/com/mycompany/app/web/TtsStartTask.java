package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

// Runnable that applies the TTS mode and posts the TTS view update
class TtsStartTask implements Runnable
{
    public final WebViewActivity activity;

    public TtsStartTask(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // Mode is applied only while no TTS view exists.
        if (this.activity.ttsView != null)
            return;
        WebViewActivity.setTtsMode(this.activity, PrefWeb.mTtsMode);
        if (this.activity.baseView == null)
            return;
        // The view update is posted, so it runs in a later message, after the mode is set.
        this.activity.baseView.post(new TtsStartDelayTask(this));
    }
}
