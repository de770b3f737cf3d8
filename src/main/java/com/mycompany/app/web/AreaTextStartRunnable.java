/*
 * Takes the pending anchor text that LoadUrlRunnable saved. If no press result, selection or popup
 * has taken over, it cancels the web view's touch and posts AreaTextRunnable with that text in
 * areaLinkText.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.main.MainUtil;

class AreaTextStartRunnable implements Runnable
{
    public final WebViewActivity activity;

    public AreaTextStartRunnable(WebViewActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        final String link = activity.pendingAnchor;
        // The field is cleared before any check, so a stale anchor cannot be picked up by a later
        // run.
        activity.pendingAnchor = null;
        if (TextUtils.isEmpty(link)) return;
        if (activity.pressCanceled) return;
        if (activity.pressHandled) return;
        if (activity.selectView != null) return;
        if (activity.popupView != null) return;
        if (activity.webView == null) return;
        // Touch is cancelled even when the activity is stopped. areaTextBusy, cleared by the show
        // task, allows one start at a time.
        activity.webView.touchCanceled = true;
        MainUtil.cancelTouch(activity.webView);
        if (activity.isStopped || activity.areaTextBusy) return;
        activity.areaTextBusy = true;
        activity.areaLinkText = link;
        if (activity.mainView != null)
            activity.mainView.post(new AreaTextRunnable(activity));
    }
}
