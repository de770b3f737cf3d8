/*
 * Runnable that, when run, reads its parent's activity and only if that activity's handHideAnim is
 * non-null posts a new WebViewActivity$605 for it through MainApp.runOnUi.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;

class WebViewActivity$605$1 implements Runnable {
    public final WebViewActivity$605 parent;

    public WebViewActivity$605$1(final WebViewActivity$605 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        final WebViewActivity activity = this.parent.activity;
        if (activity.handHideAnim == null) {
            return;
        }
        MainApp.runOnUi(activity.context, new WebViewActivity$605(activity));
    }
}
