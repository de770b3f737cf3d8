/*
 * Reapplies the bar mode, then posts TtsLayoutTask on the root view so the TTS view is placed
 * against the updated layout. Both steps are skipped while an overlay view is showing.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class LayoutUpdateTask implements Runnable {
    final WebViewActivity activity;

    LayoutUpdateTask(WebViewActivity parent) {
        activity = parent;
    }

    @Override
    public final void run() {
        if (activity.overlayView != null) {
            return;
        }
        WebViewActivity.applyBarMode(activity, PrefWeb.barMode);
        if (activity.rootView == null) {
            return;
        }
        activity.rootView.post(new TtsLayoutTask(this));
    }
}
