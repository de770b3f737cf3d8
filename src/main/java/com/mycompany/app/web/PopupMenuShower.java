/*
 * Displays the pending saved-login popup through showPassPopup; a popup that was closed before
 * this runs stays unshown.
 */
package com.mycompany.app.web;

class PopupMenuShower implements Runnable {
    private final WebViewActivity activity;

    public PopupMenuShower(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.passPopup != null) {
            WebViewActivity.showPassPopup(activity);
        }
    }
}
