/*
 * Runnable that reads and resets the activity's darkChanged flag and calls
 * MainUtil.notifyThemeChanged only if the flag was set, then posts a WebViewActivity$564 task to
 * mainView when mainView exists.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

class WebViewActivity$561$1 implements Runnable {
    public final WebViewActivity$561 outer;

    public WebViewActivity$561$1(WebViewActivity$561 outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        boolean changed = this.outer.activity.darkChanged;
        // The flag is reset before notifying, so each change is reported once.
        this.outer.activity.darkChanged = false;
        if (changed) {
            MainUtil.notifyThemeChanged();
        }
        // With no mainView there is nothing to post to, so the follow-up task is skipped.
        if (this.outer.activity.mainView != null) {
            this.outer.activity.mainView.post(new WebViewActivity$564(this.outer.activity));
        }
    }
}
