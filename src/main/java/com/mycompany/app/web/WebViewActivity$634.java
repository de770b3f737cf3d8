/*
 * Runs 400 ms after a long press on a link that gave no text or media, and opens the link menu
 * only if nothing else took over meanwhile. The stored link is consumed first, so each scheduled
 * run uses it at most once. If a web view exists, its menu is blocked even while paused. The link
 * menu is then posted through WebViewActivity$438 unless the activity is paused or a menu is
 * already pending.
 */
package com.mycompany.app.web;

import android.text.TextUtils;
import android.view.View;

class WebViewActivity$634 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$634(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        String link = activity.delayedLink;
        activity.delayedLink = null;
        if (TextUtils.isEmpty(link)) {
            return;
        }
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
        if (!activity.isPaused && !activity.linkMenuPending) {
            activity.linkMenuPending = true;
            activity.linkMenuUrl = link;
            View rootView = activity.mainView;
            if (rootView != null) {
                rootView.post(new WebViewActivity$438(activity));
            }
        }
    }
}
