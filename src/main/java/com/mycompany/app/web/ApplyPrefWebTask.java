/*
 * Applies text-to-speech settings when web preferences change. With a live engine it reapplies the
 * current state at once. Otherwise it pushes the saved rate and pitch, then hands the rest to
 * ApplyTtsTask on the main view's queue.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

class ApplyPrefWebTask implements Runnable {
    public final WebViewActivity activity;

    public ApplyPrefWebTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.ttsEngine != null) {
            activity.applyTtsState(activity.getTtsState());
            return;
        }

        WebViewActivity.applyTtsPrefs(activity, PrefWeb.ttsRate, PrefWeb.ttsPitch);
        if (activity.mainView == null) {
            return;
        }
        activity.mainView.post(new ApplyTtsTask(this));
    }
}
