/*
 * Runnable with the same body as the client's first one: it refreshes the web view with updateView
 * and, if applyOnLoad is set, applies pageUrl and pageData again.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.web.WebNestView;

class DialogSeekWeb$LocalWebViewClient$2 implements Runnable {
    public final DialogSeekWeb.LocalWebViewClient client;

    public DialogSeekWeb$LocalWebViewClient$2(DialogSeekWeb.LocalWebViewClient localWebViewClient) {
        this.client = localWebViewClient;
    }

    @Override
    public final void run() {
        DialogSeekWeb dialog = this.client.dialog;
        WebNestView webView = dialog.webView;
        if (webView != null) {
            webView.updateView(true, -1, null);
        }
        // The preference is read at run time, so changing it before this runs changes the outcome.
        if (PrefWeb.applyOnLoad) {
            WebNestView webView2 = dialog.webView;
            if (webView2 != null) {
                webView2.applyPage(dialog.pageUrl, dialog.pageData, false);
            }
        }
    }
}
