/*
 * Post-load task that runs the dialog's load check and layout update. In find mode, it also
 * schedules a follow-up find task one second later on the dialog's handler.
 */
package com.mycompany.app.dialog;

class DialogWebView$LocalWebViewClient$2 implements Runnable {
    public final DialogWebView.LocalWebViewClient client;

    public DialogWebView$LocalWebViewClient$2(DialogWebView.LocalWebViewClient client) {
        this.client = client;
    }

    @Override
    public final void run() {
        DialogWebView dialogWebView = this.client.dialog;
        DialogWebView.checkLoaded(dialogWebView);
        dialogWebView.updateLayout();
        // The follow-up is skipped when the dialog has no handler.
        if (dialogWebView.isFindMode() && dialogWebView.handler != null)
            dialogWebView.handler.postDelayed(new DialogWebView$25(dialogWebView), 1000L);
    }
}
