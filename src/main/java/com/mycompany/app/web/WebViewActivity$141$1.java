/*
 * Handles snackbar callbacks for a closed tab. The action stores the snackbar item's frame in
 * undoFrame and posts WebViewActivity$141$1$1, which reads it and clears it. Hiding clears the tab
 * bar's removedItem, and dismissal drops the snackbar reference.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MySnackbar;

class WebViewActivity$141$1 implements MySnackbar.SnackbarListener {
    public final WebViewActivity$141 outer;

    public WebViewActivity$141$1(WebViewActivity$141 outer) {
        this.outer = outer;
    }

    @Override
    public final void onMenuClick() {
    }

    @Override
    public final void onHidden() {
        if (this.outer.activity.tabBarSub != null) {
            this.outer.activity.tabBarSub.removedItem = null;
        }
    }

    @Override
    public final void onAction() {
        if (this.outer.activity.snackbar != null) {
            MySnackbar.SnackItem item = this.outer.activity.snackbar.getSnackItem();
            if (item != null) {
                // The frame reaches the posted runnable through this shared field, not through its
                // constructor.
                this.outer.activity.undoFrame = item.frame;
                if (this.outer.activity.mainView != null) {
                    this.outer.activity.mainView.post(new WebViewActivity$141$1$1(this));
                }
            }
        }
    }

    @Override
    public final void onDismiss() {
        this.outer.activity.snackbar = null;
    }
}
