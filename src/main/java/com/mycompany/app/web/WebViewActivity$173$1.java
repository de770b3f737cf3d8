/*
 * Applies system-bar appearance to the window from the current insets and the full-screen and
 * navigation-hidden flags, then posts the layout step to the root view so it runs after the bars
 * change.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$173$1 implements Runnable {
    public final WebViewActivity$173 parent;

    public WebViewActivity$173$1(WebViewActivity$173 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity activity = parent.activity;
        MainUtil.applySystemBars(activity.getWindow(), activity.getTopInset(), activity.getBottomInset(), activity.isFullScreen, activity.isNavHidden);
        // With no root view, layout is skipped and the pending flag stays set.
        if (parent.activity.rootView == null) {
            return;
        }
        parent.activity.rootView.post(new WebViewActivity$173$1$1(this));
    }
}
