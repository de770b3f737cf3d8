/*
 * Refreshes the dc popup through refreshDcPopup, but only while dcPopupMenu is still set, so a run
 * after the popup is released does nothing.
 */
package com.mycompany.app.web;

class WebViewActivity$622 implements Runnable {
    public final WebViewActivity activity;

    public WebViewActivity$622(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        WebViewActivity webViewActivity = activity;
        if (webViewActivity.dcPopupMenu == null) {
            return;
        }
        WebViewActivity.refreshDcPopup(webViewActivity);
    }
}
