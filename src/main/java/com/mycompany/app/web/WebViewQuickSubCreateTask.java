/*
 * Builds the quick sub view from the request values stored on the activity and attaches it in a
 * later handler message. The request fields are read, and the pending flag and path cleared,
 * before the existing-view check, so a request is used up even when a sub view is already open.
 * The new view is stored on the activity before init. A posted attach task adds it to the screen
 * only when a handler exists.
 */
package com.mycompany.app.web;

import com.mycompany.app.quick.QuickSubView;

class WebViewQuickSubCreateTask implements Runnable
{
    public final WebViewActivity activity;

    public WebViewQuickSubCreateTask(final WebViewActivity wv)
    {
        activity = wv;
    }

    @Override
    public final void run()
    {
        int posX = activity.quickSubX;
        int posY = activity.quickSubY;
        int nestSize = activity.quickSubSize;
        int nestPos = activity.quickSubPos;
        String path = activity.quickSubPath;
        activity.quickSubPending = false;
        activity.quickSubPath = null;
        if (activity.quickSubView != null) return;

        QuickSubView subView = new QuickSubView(activity);
        subView.webMode = true;
        subView.parentActivity = activity;
        activity.quickSubView = subView;
        boolean nightTheme = activity.nightTheme;
        subView.listener = new WebViewQuickSubListener(activity);
        subView.posX = posX;
        subView.posY = posY;
        subView.size = nestSize;
        subView.position = nestPos;
        subView.path = path;
        subView.nightTheme = nightTheme;
        subView.init();
        if (activity.handler != null) activity.handler.post(new WebViewQuickSubAttachTask(activity));
    } // run() {...}
}
