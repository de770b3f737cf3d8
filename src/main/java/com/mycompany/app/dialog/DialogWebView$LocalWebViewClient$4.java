/*
 * Task that checks the load state and then restarts an asynchronous find-all for findText. The
 * restart happens only when both the find view and the web view exist, find mode is on, and
 * findRetry is below 4.
 */
package com.mycompany.app.dialog;

class DialogWebView$LocalWebViewClient$4 implements Runnable {
    public final DialogWebView.LocalWebViewClient client;

    public DialogWebView$LocalWebViewClient$4(DialogWebView.LocalWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        DialogWebView dialogWebView = this.client.dialog;
        DialogWebView.checkLoaded(dialogWebView);
        if (!(dialogWebView.findView == null || dialogWebView.webView == null)) {
            if (dialogWebView.isFindMode() && dialogWebView.findRetry < 4) {
                // All search state is reset before the async call, so new results start from a
                // count of zero with no earlier result.
                dialogWebView.findStarted = true;
                dialogWebView.findDone = false;
                dialogWebView.findRetry = 0;
                dialogWebView.findCount = 0;
                dialogWebView.findResult = null;
                dialogWebView.webView.findAllAsync(dialogWebView.findText);
            }
        }
    }
}
