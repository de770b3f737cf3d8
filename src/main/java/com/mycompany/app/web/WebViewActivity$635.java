/*
 * Delayed runner for the automatic menu, scheduled when a long press gives no text, media or link.
 * The preference is checked again because it may have changed during the 400 ms delay. The same
 * guards as the link runner then apply before WebViewActivity$440 is posted.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.pref.PrefWeb;

class WebViewActivity$635 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$635(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!PrefWeb.useAutoMenu) {
            return;
        }
        WebViewActivity activity = this.activity;
        if (activity.longHandled) {
            return;
        }
        if (activity.longMenuShown) {
            return;
        }
        if (activity.dialogUrlLink != null) {
            return;
        }
        if (activity.popupDialog != null) {
            return;
        }
        WebNestView view = activity.webView;
        if (view == null) {
            return;
        }
        view.menuBlocked = true;
        // autoMenuPending keeps repeated runs from posting a second automatic menu.
        if (!activity.isPaused && !activity.autoMenuPending) {
            activity.autoMenuPending = true;
            View rootView = activity.mainView;
            if (rootView != null) {
                rootView.post(new WebViewActivity$440(activity));
            }
        }
    }
}
