/*
 * Task that only refreshes the dialog's views, with no scroll restore, no loading change and no
 * completion signal.
 */
package com.mycompany.app.dialog;

class DialogWebView$LocalWebViewClient$5 implements Runnable {
    public final DialogWebView.LocalWebViewClient client;

    public DialogWebView$LocalWebViewClient$5(DialogWebView.LocalWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        DialogWebView.refreshViews(this.client.dialog);
    }
}
