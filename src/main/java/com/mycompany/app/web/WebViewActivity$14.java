/*
 * Relays inset events from the main activity to the web activity. On a layout pass, it reapplies
 * the inset layout between beginInsetReset and endInsetReset, but only after an inset change or
 * while insets are shown. On a height change, it records the height and shown state, then reposts
 * the activity's insetRunnable.
 */
package com.mycompany.app.web;

import android.os.Handler;

import com.mycompany.app.main.MainActivity;

class WebViewActivity$14 implements MainActivity.MainInsetListener {
    public final WebViewActivity activity;

    public WebViewActivity$14(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override // com.mycompany.app.main.MainActivity.MainInsetListener
    public final void onInsetLaidOut() {
        WebViewActivity webViewActivity = this.activity;
        if (!webViewActivity.insetChanged && !webViewActivity.insetShown) {
            return;
        }
        WebViewActivity.beginInsetReset(this.activity);
        this.activity.updateInsetLayout();
        WebViewActivity.endInsetReset(this.activity);
    }

    @Override // com.mycompany.app.main.MainActivity.MainInsetListener
    public final void onInsetChanged(int i) {
        boolean shown = true;
        Runnable runnable = this.activity.insetRunnable;
        if (i <= 0) {
            shown = false;
        }
        // Example: i = 300 with insets not ignored is recorded and posted; i = 0 proceeds only if
        // insets were shown, so a repeated 0 is dropped.
        if (!shown ? !this.activity.insetShown : this.activity.isInsetIgnored()) {
            return;
        }
        this.activity.insetHeight = i;
        this.activity.insetShown = shown;
        Handler handler = this.activity.mainHandler;
        if (handler == null) {
            return;
        }
        // Removing first keeps rapid changes from queueing several copies, and the runnable runs
        // after the new height and state are stored.
        handler.removeCallbacks(runnable);
        this.activity.mainHandler.post(runnable);
    }
}
