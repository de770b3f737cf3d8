package com.mycompany.app.web;

import com.mycompany.app.dialog.DialogVideoMenu;

class WebViewActivity$185 implements DialogVideoMenu.VideoMenuListener {
    public final WebViewActivity activity;

    public WebViewActivity$185(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int type) {
        // The menu is closed before the choice is applied. While the page's video is full
        // (videoActive) applyFullVideoMenu takes it.
        activity.closeVideoMenu();
        if (activity.videoActive) {
            activity.applyFullVideoMenu(type);
            return;
        }

        activity.applyVideoMenu(type);
    }

    @Override
    public final void onDismiss() {
        // Dismissal clears videoMenuShown and closes the menu.
        activity.videoMenuShown = false;
        activity.closeVideoMenu();
    }
}
