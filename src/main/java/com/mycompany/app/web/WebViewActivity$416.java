/*
 * Posted after the language popup is created, so fitTransPopup runs on a later message and is
 * skipped if the popup was dismissed meanwhile.
 */
package com.mycompany.app.web;

class WebViewActivity$416 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$416(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.activity.transPopup != null) {
            WebViewActivity.fitTransPopup(this.activity);
        }
    }
}
