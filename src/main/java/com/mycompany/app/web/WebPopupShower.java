package com.mycompany.app.web;

/**
 * Shows the password popup when the main view's queue runs it, after preparePassPopup. It does
 * nothing if the popup was cleared in the meantime.
 */
class WebPopupShower implements Runnable {
    public final WebViewActivity activity;
    public WebPopupShower(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void run() {
        if (activity.passPopup == null) {
            return;
        }
        WebViewActivity.preparePassPopup(activity);
        activity.passPopup.show();
    }
}
