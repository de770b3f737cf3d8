/*
 * Runnable that, while the activity still has a ttsAnimator, posts a new WebViewActivity$601 for
 * that activity through MainApp.runOnUi.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;

class WebViewActivity$597$1 implements Runnable {
    public final WebViewActivity$597 activity;

    public WebViewActivity$597$1(WebViewActivity$597 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity act = this.activity.activity;
        // The null check happens when this task runs; the posted task runs later and may see a
        // different state.
        if (act.ttsAnimator != null) {
            MainApp.runOnUi(act.context, new WebViewActivity$601(act));
        }
    }
}
