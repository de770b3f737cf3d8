/*
 * Runnable used by the preview's web view client: it refreshes the web view through updateView.
 * When the applyOnLoad preference is set, it also applies the dialog's pageUrl and pageData to the
 * page.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.web.WebNestView;

class DialogSeekWeb$LocalWebViewClient$1 implements Runnable {
    public final DialogSeekWeb.LocalWebViewClient client;

    public DialogSeekWeb$LocalWebViewClient$1(DialogSeekWeb.LocalWebViewClient localWebViewClient) {
        this.client = localWebViewClient;
    }

    @Override
    public final void run() {
        DialogSeekWeb dialog = this.client.dialog;
        WebNestView webView = dialog.webView;
        if (webView != null) {
            webView.updateView(true, -1, null);
        }
        // applyOnLoad is a static preference read when the runnable runs, not when it was created.
        if (PrefWeb.applyOnLoad) {
            // Each step checks the web view for null on its own.
            WebNestView webView2 = dialog.webView;
            if (webView2 != null) {
                webView2.applyPage(dialog.pageUrl, dialog.pageData, false);
            }
        }
    }
}
