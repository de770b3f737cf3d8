/*
 * Opens the area menu after a delayed long-press check. It returns early if the menu preference is
 * off, the press was cancelled or handled, or a selection or popup is showing. Otherwise it
 * cancels the web view's touch and posts AreaMenuRunnable, once per areaMenuStarted flag.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.pref.PrefWeb;

class AreaMenuStartRunnable implements Runnable
{
    public final WebViewActivity activity;

    public AreaMenuStartRunnable(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        if (!PrefWeb.areaMenu) return;
        if (activity.pressCanceled) return;
        if (activity.pressHandled) return;
        if (activity.selectView != null) return;
        if (activity.popupView != null) return;
        if (activity.webView == null) return;
        activity.webView.touchCanceled = true;
        MainUtil.cancelTouch(activity.webView);
        // The touch is cancelled even when the activity is stopped or the menu has already
        // started; only the posting is skipped.
        if (activity.isStopped || activity.areaMenuStarted) return;
        activity.areaMenuStarted = true;
        if (activity.mainView != null)
            activity.mainView.post(new AreaMenuRunnable(activity));
    }
}
