/*
 * Task that finishes a page load. It refreshes the dialog's views, restores the saved scroll
 * position, clears the loading state and then signals load completion. The restore happens only
 * when the restoreScroll preference is on and a web view exists, and it uses the dialog's stored
 * restoreX and restoreY.
 */
package com.mycompany.app.dialog;

import com.mycompany.app.pref.PrefWeb;
import com.mycompany.app.web.WebNestView;

class DialogWebView$LocalWebViewClient$1 implements Runnable {
    public final DialogWebView.LocalWebViewClient client;

    public DialogWebView$LocalWebViewClient$1(DialogWebView.LocalWebViewClient client) {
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
        // Loading is cleared before onLoadDone runs.
        localWebViewClient.dialog.setLoading(false);
        DialogWebView.onLoadDone(localWebViewClient.dialog);
    }
}
