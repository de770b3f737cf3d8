/*
 * Shows an undo snackbar for a closed tab. It takes the frame the activity saved and clears that
 * field so the snackbar shows once. It then refreshes the tab bar, hides popups and places the
 * snackbar. Its listener routes the action back to restore the frame.
 */
package com.mycompany.app.web;

import android.view.ViewGroup;

import com.mycompany.app.main.MainApp;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MySnackbar;
import com.mycompany.app.view.MyTabFrame;

class UndeleteSnackRunnable implements Runnable {

    public final WebViewActivity activity;

    public UndeleteSnackRunnable(final WebViewActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        WebNestFrame nestFrame = activity.undoFrame;
        activity.undoFrame = null;
        // With no saved frame there is nothing to undo.
        if (nestFrame == null) {
            return;
        }
        // The item carries the frame, and UndeleteSnackListener reads it back when the action is
        // tapped.
        MySnackbar.SnackItem item = new MySnackbar.SnackItem();
        item.frame = nestFrame;

        activity.updateTabBar(false);
        activity.hidePopups();

        // the tab bar hosts the snackbar only while its tab frame is shown undocked
        boolean isPopup = false;
        // The main layout is the default parent when the tab bar does not host the snackbar.
        ViewGroup snackFrame = activity.mainLayout;
        if (activity.tabBarSub != null) {
            MyTabFrame tabFrame = activity.tabBarSub.tabFrame;
            isPopup = tabFrame != null && !tabFrame.isDocked;
            if (isPopup) {
                snackFrame = activity.tabBarSub;
            }
        }

        activity.snackbar = new MySnackbar(activity);
        activity.snackbar.setAppBarView(activity.appBarView);
        if (isPopup) {
            // Only the tab-bar parent raises the snackbar by the app's elevation size.
            activity.snackbar.setElevation(MainApp.elevationSize);
        }
        activity.snackbar.setSnackItem(item);
        activity.snackbar.type = 2;
        activity.snackbar.show(snackFrame, 0, R.string.undelete, 0,
                new UndeleteSnackListener(this));
    }

}
