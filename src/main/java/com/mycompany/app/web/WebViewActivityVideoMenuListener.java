/*
 * Routes video menu events. A dismiss clears mVideoMenuShown and closes the menu. A selection
 * closes the menu, then runs the choice through the full-screen or the normal video menu,
 * depending on mVideoFull.
 */
package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogVideoMenu;

class WebViewActivityVideoMenuListener implements DialogVideoMenu.VideoMenuListener {
    public final WebViewActivity activity;

    public WebViewActivityVideoMenuListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // DialogVideoMenu.VideoMenuListener
    public void onMenuDismiss() {
        activity.mVideoMenuShown = false;
        activity.closeVideoMenu();
    }

    @Override // DialogVideoMenu.VideoMenuListener
    public void onMenuSelect(int which) {
        activity.closeVideoMenu();
        if (activity.mVideoFull) {
            activity.runVideoFullMenu(which);
        } else {
            activity.runVideoMenu(which);
        }
    }
}
