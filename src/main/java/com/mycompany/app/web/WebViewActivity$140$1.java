/*
 * Listener for the undo snackbar that WebViewActivity$140 shows. Its action copies the frame from
 * the snackbar's item into undoFrame and posts WebViewActivity$140$1$1 to restore it. Hiding
 * clears the sub tab bar's removedItem, and dismissal drops the activity's snackbar reference.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MySnackbar;

class WebViewActivity$140$1 implements MySnackbar.SnackbarListener {
    public final WebViewActivity$140 owner;

    public WebViewActivity$140$1(WebViewActivity$140 owner) {
        this.owner = owner;
    }

    @Override
    public final void onMenuClick() {
    }

    @Override
    public final void onHidden() {
        if (this.owner.activity.tabBarSub == null) {
            return;
        }
        this.owner.activity.tabBarSub.removedItem = null;
    }

    @Override
    public final void onAction() {
        if (this.owner.activity.snackbar == null) {
            return;
        }
        MySnackbar.SnackItem snackItem = this.owner.activity.snackbar.getSnackItem();
        if (snackItem == null) {
            return;
        }
        // undoFrame hands the frame to the posted runnable, which reads it and then clears it.
        this.owner.activity.undoFrame = snackItem.frame;
        if (this.owner.activity.mainView == null) {
            return;
        }
        this.owner.activity.mainView.post(new WebViewActivity$140$1$1(this));
    }

    @Override
    public final void onDismiss() {
        this.owner.activity.snackbar = null;
    }
}
