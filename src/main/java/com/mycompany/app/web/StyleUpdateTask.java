package com.mycompany.app.web;

import com.mycompany.app.main.MainUtil;

/**
 * First stage of the style pass. It applies the view mode when it has changed, then copies the
 * style flags into the apply fields and posts StyleApplyTask.
 */
class StyleUpdateTask implements Runnable {
    public final WebViewActivity activity;

    public StyleUpdateTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        boolean refresh = this.activity.styleRefresh;
        boolean option = this.activity.styleOption;
        boolean extra = this.activity.styleExtra;
        boolean reset = this.activity.styleReset;
        if (this.activity.webView == null) {
            this.activity.styleTask = null;
            return;
        }
        int mode = this.activity.getViewMode();
        boolean changed = true;
        // The mode counts as unchanged when it is locked or equal to the current one, and on a
        // large screen the wide state must also match; either difference leads to applyViewMode.
        if ((this.activity.modeLocked || !this.activity.isModeChanged(mode)) && (!MainUtil.isLargeScreen() || this.activity.lastWide == this.activity.isWide)) {
            changed = false;
        }
        // Recorded on every run so the next run compares against this wide state.
        this.activity.lastWide = this.activity.isWide;
        if (changed) {
            this.activity.applyViewMode(mode, this.activity.getViewSize(), this.activity.getViewOption());
        }
        // Fields carry the flags because the posted task takes no arguments. If rootView is null
        // they stay set, but StyleApplyTask is not posted.
        this.activity.applyRefresh = refresh;
        this.activity.applyOption = option;
        this.activity.applyExtra = extra;
        this.activity.applyReset = reset;
        if (this.activity.rootView == null) {
            return;
        }
        this.activity.rootView.post(new StyleApplyTask(this.activity));
    }
}
