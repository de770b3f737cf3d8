/*
 * On menu dialog dismiss, closes the main menu and runs the pending action if one was deferred.
 * Unlike DownMenuHandler.onDismiss, it leaves isMenuShowing unchanged.
 */
package com.mycompany.app.web;

import android.content.DialogInterface;

class MenuDismissListener implements DialogInterface.OnDismissListener {
    private final WebViewActivity activity;

    public MenuDismissListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        WebViewActivity act = activity;
        act.closeMainMenu();
        if (act.isMenuPending) {
            act.runMenuAction(act.pendingAction);
        }
    }
}
