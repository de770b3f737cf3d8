/*
 * Loads the pending openTab URL with openData into its view, and starts the show animation on the
 * current webFrame when that frame has none. It then updates the tab count and the tab bar and
 * clears tabChanging and isOpeningTab.
 */
package com.mycompany.app.web;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewParent;

import com.mycompany.app.main.MainApp;

class WebViewActivity$123$1 implements Runnable {
    public final WebViewActivity$123 outer;
    
    public WebViewActivity$123$1(final WebViewActivity$123 outer) {
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        final WebNestView view = this.outer.activity.openTabView;
        final String url = this.outer.activity.openTabUrl;
        // The fields are cleared before the null check, so an early return still consumes the
        // pending open.
        this.outer.activity.openTabView = null;
        this.outer.activity.openTabUrl = null;
        if (this.outer.activity.webFrame == null || view == null) {
            // The early return clears isOpeningTab but leaves tabChanging as it was.
            this.outer.activity.isOpeningTab = false;
            return;
        }
        view.loadPage(url, this.outer.activity.openData);
        final WebNestFrame frame = this.outer.activity.webFrame;
        // A frame that already has a showAnimator keeps it, and no second one is built.
        if (frame.showAnimator == null) {
            frame.prepareShowAnim();
            final ViewParent parent = frame.getParent();
            // The animation only starts once the frame or its parent has a width
            if (frame.getWidth() != 0 || (parent != null && ((View) parent).getWidth() != 0)) {
                frame.cancelAnim();
                // The animator runs from 0 to twice MainApp.barSize over 600 ms, so a barSize of
                // 56 animates from 0 to 112.
                final int[] values = {0, MainApp.barSize * 2};
                // After cancelAnim, the value and cancel flag are reset so the listeners start
                // from a clean state.
                frame.animValue = 0;
                frame.animCancelled = false;
                frame.showAnimator = ValueAnimator.ofInt(values);
                frame.showAnimator.setDuration(600L);
                frame.showAnimator.addUpdateListener(new WebNestFrame$27(frame));
                frame.showAnimator.addListener(new WebNestFrame$28(frame));
                frame.showAnimator.start();
            }
        }
        this.outer.activity.updateTabCount();
        this.outer.activity.refreshTabBar(0, true);
        this.outer.activity.tabChanging = false;
        this.outer.activity.isOpeningTab = false;
    }
}
