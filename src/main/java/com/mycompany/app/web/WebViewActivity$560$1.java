/*
 * Runnable that consumes the activity's night-mode change flag, triggers a theme notification when
 * it was set, then queues a follow-up task on the main view.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$560$1 implements Runnable {
    public final WebViewActivity$560 listener;

    public WebViewActivity$560$1(WebViewActivity$560 listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        WebViewActivity webViewActivity = listener.activity;
        boolean changed = webViewActivity.nightChanged;
        // The flag is cleared before notifying, so a repeated run does not notify again.
        webViewActivity.nightChanged = false;
        if (changed) {
            MainUtil.notifyThemeChanged();
        }
        if (listener.activity.mainView != null) {
            listener.activity.mainView.post(new WebViewActivity$564(listener.activity));
        }
    }
}
