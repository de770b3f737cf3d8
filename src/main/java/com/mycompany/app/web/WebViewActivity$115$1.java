/*
 * Final open-tab step. It loads the URL in the opened view with openExtra. If the current frame
 * has no open animator yet and has a size, it starts one, with update and end listeners in
 * WebNestFrame$27 and $28. It then refreshes the tab bar and clears tabChanging and
 * openTabRunning.
 */
package com.mycompany.app.web;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewParent;

import com.mycompany.app.main.MainApp;

class WebViewActivity$115$1 implements Runnable {
    public final WebViewActivity$115 step;

    public WebViewActivity$115$1(WebViewActivity$115 step) {
        this.step = step;
    }

    @Override
    public final void run() {
        WebNestView view = this.step.activity.openLoadView;
        String url = this.step.activity.openLoadUrl;
        this.step.activity.openLoadView = null;
        this.step.activity.openLoadUrl = null;
        // This step needs both the current webFrame and the view; otherwise only openTabRunning is
        // cleared.
        if (this.step.activity.webFrame != null && view != null) {
            view.loadWebUrl(url, this.step.activity.openExtra);
            WebNestFrame frame = this.step.activity.webFrame;
            // When openAnimator is already set, no second animator is created.
            if (frame.openAnimator == null) {
                frame.stopAnim();
                // The frame counts as sized when it, or failing that its parent, has a nonzero
                // width; the parent check covers a frame that has not been measured yet.
                boolean hasSize = frame.getWidth() != 0;
                if (!hasSize) {
                    ViewParent parent = frame.getParent();
                    hasSize = parent != null && ((View) parent).getWidth() != 0;
                }
                // Animate only once the frame has been laid out
                if (hasSize) {
                    frame.prepareAnim();
                    // The animated value runs from 0 to twice MainApp.paddingSize; for example, a
                    // paddingSize of 12 animates 0 to 24 over 600 ms.
                    int[] values = {0, MainApp.paddingSize * 2};
                    // animOffset and animEnded are reset before start, so the listeners begin from
                    // a fresh state.
                    frame.animOffset = 0;
                    frame.animEnded = false;
                    frame.openAnimator = ValueAnimator.ofInt(values);
                    frame.openAnimator.setDuration(600L);
                    frame.openAnimator.addUpdateListener(new WebNestFrame$27(frame));
                    frame.openAnimator.addListener(new WebNestFrame$28(frame));
                    frame.openAnimator.start();
                }
            }
            // The tab bar and tab state are refreshed whether or not an animation started.
            this.step.activity.updateTabBar();
            this.step.activity.setTabState(0, true);
            this.step.activity.tabChanging = false;
            this.step.activity.openTabRunning = false;
        } else {
            this.step.activity.openTabRunning = false;
        }
    }
}
