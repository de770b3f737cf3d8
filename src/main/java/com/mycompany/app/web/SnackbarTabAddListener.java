/*
 * Clears mNewTabTitle after the tab opened by the popup snackbar's action button is added, so that
 * title is used only once.
 */
package com.mycompany.app.web;

class SnackbarTabAddListener implements WebViewActivity.TabAddListener {

    public final SnackbarListenerImpl parent;

    public SnackbarTabAddListener(SnackbarListenerImpl parent) {
        this.parent = parent;
    }

    @Override
    public void onTabAdded(boolean addByUser) {
        this.parent.activity.mNewTabTitle = null;
    }
}
