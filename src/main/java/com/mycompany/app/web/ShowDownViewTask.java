/*
 * Shows the activity's download view, creating it on first use. A new view is initialised, hidden
 * with visibility 8 (GONE), given a DownViewListener, and added to downFrame as an itemSize
 * square. Nothing runs without downFrame and mainHandler.
 */
package com.mycompany.app.web;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.wview.WebDownView;

class ShowDownViewTask implements Runnable {
    public final WebViewActivity activity;

    public ShowDownViewTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebViewActivity activity = this.activity;
        if (activity.downFrame != null && activity.mainHandler != null) {
            WebDownView downView = activity.downView;
            // An existing view is only shown again, so repeated posts never add a second view.
            if (downView != null) {
                downView.showView();
                return;
            }
            // iconState becomes 1234 before creation and keeps that value even if creation throws.
            activity.iconState = 1234;
            try {
                activity.downView = new WebDownView(activity, true);
                activity.downView.initView();
                activity.downView.setVisibility(8);
                activity.downView.setListener(new DownViewListener(this));
                activity.downFrame.addView(activity.downView, MainApp.itemSize, MainApp.itemSize);
            } catch (Exception e) {
                // Creation errors are only logged. downView stays assigned if the constructor
                // itself succeeded.
                e.printStackTrace();
            }
        }
    }
}
