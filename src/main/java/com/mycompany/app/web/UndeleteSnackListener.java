/*
 * Reacts to the undo snackbar. Its action restores the deleted frame, hiding drops the saved tab
 * item, and dismissal releases the snackbar from the activity.
 */
package com.mycompany.app.web;

import com.mycompany.app.view.MySnackbar;

class UndeleteSnackListener implements MySnackbar.SnackbarListener {

    public final UndeleteSnackRunnable owner;

    public UndeleteSnackListener(final UndeleteSnackRunnable o) {
        owner = o;
    }

    /**
     * Menu clicks are ignored.
     */
    @Override
    public void onMenuClick() {
    }

    @Override
    public void onHidden() {
        WebViewActivity activity = owner.activity;
        // With undoItem cleared, AddTabRunnable finds nothing to reinsert once the snackbar is
        // gone.
        WebTabBarSubView tabBar = activity.tabBarSub;
        if (tabBar != null) {
            tabBar.undoItem = null;
        }
    }

    @Override
    public void onAction() {
        WebViewActivity activity = owner.activity;
        if (activity.snackbar == null) {
            return;
        }
        MySnackbar.SnackItem item = activity.snackbar.getSnackItem();
        if (item == null) {
            return;
        }
        // The frame stored in the snack item is handed to UndeleteFrameRunnable through
        // undeleteFrame.
        activity.undeleteFrame = item.frame;
        if (activity.mainLayout != null) {
            activity.mainLayout.post(new UndeleteFrameRunnable(this));
        }
    }

    @Override
    public void onDismiss() {
        WebViewActivity activity = owner.activity;
        activity.snackbar = null;
    }
}
