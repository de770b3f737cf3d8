/*
 * Task scheduled by TtsApplyListener that calls the static WebViewActivity.initTts with the
 * listener's activity.
 */
package com.mycompany.app.web;

class TtsInitRunnable implements Runnable
{
    private final TtsApplyListener parent;

    TtsInitRunnable(TtsApplyListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void run()
    {
        WebViewActivity.initTts(this.parent.activity);
    }
}
