/*
 * Derives the content height and bottom offset from the bottom inset and the container, then
 * adjusts the content offset when neither full-screen mode nor dark theme is on. It then either
 * restores the bars and sizes the drop-down to fit around the inset, or leaves full-screen mode.
 * Every value is written straight to the activity's fields, so later steps read what earlier steps
 * in this run set.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.main.MainApp;

class WebViewActivity$18$1 implements Runnable {
    public final WebViewActivity$18 parent;

    public WebViewActivity$18$1(WebViewActivity$18 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        // A zero inset resets the derived values, while a nonzero inset with no container leaves
        // them as they were.
        if (parent.activity.bottomInsetHeight == 0) {
            parent.activity.isInsetApplied = false;
            parent.activity.contentHeight = 0;
            parent.activity.contentBottomOffset = 0;
        } else if (parent.activity.containerView != null) {
            parent.activity.isInsetApplied = true;
            // For example, container height 2000, top padding 100 and inset 800 give a content
            // height of 1100, and bottom padding 50 then gives an offset of 750.
            int height = parent.activity.containerView.getHeight() - parent.activity.containerView.getPaddingTop() - parent.activity.bottomInsetHeight;
            parent.activity.contentHeight = height;
            parent.activity.contentBottomOffset = parent.activity.bottomInsetHeight - parent.activity.containerView.getPaddingBottom();
        }

        if (!parent.activity.isFullscreenMode && !parent.activity.isDarkTheme) {
            if (parent.activity.contentBottomOffset == 0) {
                parent.activity.setContentOffset(parent.activity.defaultOffset);
            } else {
                parent.activity.setContentOffset(parent.activity.contentBottomOffset);
                // Posts a follow-up only when the last scroll position plus the bar height reaches
                // the reduced content height, for example 1000 + 150 ≥ 1100.
                if (parent.activity.lastScrollY + MainApp.barHeight >= parent.activity.contentHeight && parent.activity.mainHandler != null) {
                    parent.activity.mainHandler.post(new WebViewActivity$19(parent.activity));
                }
            }
        }

        if (parent.activity.isInsetApplied) {
            if (parent.activity.isFullscreenMode) {
                parent.activity.hideFullscreenUi();
                if (parent.activity.bottomView != null && !parent.activity.isInputMode()) {
                    parent.activity.bottomView.setVisibility(8);
                }
                if (parent.activity.topBarView != null) {
                    parent.activity.topBarView.setVisibility(View.VISIBLE);
                }
                parent.activity.setStatusBarVisible(true);
                if (parent.activity.dropDownView != null) {
                    int height = parent.activity.contentHeight - WebViewActivity.getDropDownOffset(parent.activity.isInputMode());
                    // The drop-down keeps its old height when the offset fills the whole content
                    // area.
                    if (height > 0) {
                        parent.activity.dropDownView.setDropDownHeight(height);
                    }
                }
            }
        } else {
            parent.activity.updateFullscreen(false);
        }
    }
}
