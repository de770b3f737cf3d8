/*
 * Shows the undo snackbar after a tab frame is deleted. It takes and clears deletedFrame, wraps it
 * in a SnackItem, closes the tab menu and any current snackbar, then shows a new MySnackbar with
 * the undelete text and a WebViewActivity$140$1 listener. A null deletedFrame means there is
 * nothing to undo, and no snackbar is shown.
 */
package com.mycompany.app.web;

import android.view.ViewGroup;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MySnackbar;

class WebViewActivity$140 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$140(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WebNestFrame nestFrame = this.activity.deletedFrame;
        this.activity.deletedFrame = null;
        if (nestFrame == null) {
            return;
        }
        MySnackbar.SnackItem snackItem = new MySnackbar.SnackItem();
        snackItem.frame = nestFrame;

        this.activity.showTabMenu(false);
        // The old snackbar is dismissed here because the snackbar field is replaced a few lines
        // below.
        this.activity.dismissSnackbar();
        // tsbMode is true only when tabBarSub exists and its tabFrame is non-null and not closed.
        // Only then is the snackbar placed on the sub bar and given MainApp.barElevation.
        boolean tsbMode = false;
        ViewGroup snackView;
        if (this.activity.tabBarSub == null) {
            snackView = this.activity.mainView;
        } else if (this.activity.tabBarSub.tabFrame == null ||
                this.activity.tabBarSub.tabFrame.isClosed) {
            snackView = this.activity.mainView;
        } else {
            tsbMode = true;
            snackView = this.activity.tabBarSub;
        }
        this.activity.snackbar = new MySnackbar(this.activity);
        this.activity.snackbar.setAppBarView(this.activity.appBarView);
        if (tsbMode) {
            this.activity.snackbar.setElevation(MainApp.barElevation);
        }
        this.activity.snackbar.setSnackItem(snackItem);
        this.activity.snackbar.type = 2;
        this.activity.snackbar.show(snackView, 0, R.string.undelete, 0,
                new WebViewActivity$140$1(this));
    }
}
