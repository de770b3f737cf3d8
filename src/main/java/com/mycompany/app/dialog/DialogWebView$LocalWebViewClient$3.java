/*
 * Task that refreshes the dialog's views and restores the saved scroll position when the
 * restoreScroll preference is on and a web view exists. It then signals load completion. Unlike
 * the similar task that also calls setLoading(false), it leaves the loading state untouched.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.web.WebNestView;

class DialogWebView$LocalWebViewClient$3 implements Runnable {
    public final DialogWebView.LocalWebViewClient client;

    public DialogWebView$LocalWebViewClient$3(DialogWebView.LocalWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        DialogWebView.LocalWebViewClient localWebViewClient = this.client;
        DialogWebView.refreshViews(localWebViewClient.dialog);
        if (PrefWeb.restoreScroll) {
            DialogWebView dialogWebView = localWebViewClient.dialog;
            WebNestView webNestView = dialogWebView.webView;
            if (webNestView != null) {
                webNestView.restorePosition(dialogWebView.restoreX, dialogWebView.restoreY, false);
            }
        }
        DialogWebView.onLoadDone(localWebViewClient.dialog);
    }
}
