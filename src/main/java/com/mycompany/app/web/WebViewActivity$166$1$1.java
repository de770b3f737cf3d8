/*
 * Final step of the inset update begun by WebViewActivity$166. It refreshes the activity's insets
 * after the system bars were prepared in earlier frames, then clears insetUpdating.
 */
package com.mycompany.app.web;

class WebViewActivity$166$1$1 implements Runnable {
    public final WebViewActivity$166$1 parent;

    public WebViewActivity$166$1$1(WebViewActivity$166$1 parent) {
        this.parent = parent;
    }

    @Override // java.lang.Runnable
    public final void run() {
        WebViewActivity$166$1 webViewActivity$166$1 = this.parent;
        WebViewActivity webViewActivity = webViewActivity$166$1.parent.activity;
        webViewActivity.refreshInsets();
        // insetUpdating is cleared only after refreshInsets returns, so the flag stays set for the
        // whole refresh.
        webViewActivity$166$1.parent.activity.insetUpdating = false;
    }
}
