/*
 * Posted runnable that shows the login popup menu only if popupMenu is still set when it runs.
 */
package com.mycompany.app.web;

class WebViewActivity$502 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$502(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.popupMenu == null) {
            return;
        }
        WebViewActivity.showPopupMenu(this.activity);
    }
}
