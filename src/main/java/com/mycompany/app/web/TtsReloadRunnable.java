/*
 * Stops any speech when ttsMode is nonzero. It then asks the web view to check the current URL and
 * host, unless the pageCheck preference is off or noPageCheck is set.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefTts;
import com.mycompany.app.pref.PrefWeb;

class TtsReloadRunnable implements Runnable
{
    public final WebViewActivity activity;

    public TtsReloadRunnable(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (activity.webView == null) return;
        if (PrefTts.ttsMode != 0)
            MainUtil.stopSpeech(activity.webView);
        if (!activity.noPageCheck && PrefWeb.pageCheck && activity.webView != null)
            activity.webView.checkPage(activity.pageUrl, activity.pageHost, true);
    }
}
