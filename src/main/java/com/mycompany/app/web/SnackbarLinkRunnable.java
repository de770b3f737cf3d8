/*
 * Tries to launch an app for the link held in the activity's pendingLink; SnackbarOpenListener
 * posts it after a menu click on the link snackbar.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class SnackbarLinkRunnable implements Runnable
{
    public final WebViewActivity activity;

    /**
     * 생성자
     */
    public SnackbarLinkRunnable(WebViewActivity wActivity)
    {
        // 기본 설정
        activity = wActivity;
    }

    @Override
    public final void run()
    {
        final String url = activity.pendingLink;
        // pendingLink is cleared before launching, so each posted run uses the link once; on
        // failure the URL moves to failedLink for LinkFailRunnable.
        activity.pendingLink = null;
        activity.appLaunched = MainUtil.startAppIntent(activity, url);
        if (activity.appLaunched)
        {
            return;
        }
        activity.failedLink = url;
        if (activity.mainHandler != null)
        {
            activity.mainHandler.post(new LinkFailRunnable(activity));
        }
    }
}
