/*
 * Click handler that stops page loading: it passes the web view's current progress to
 * updateProgress, then calls stopLoading; nothing happens when there is no web view.
 */
package com.mycompany.app.dialog;

import android.view.View;
import android.webkit.WebView;

class DialogSeekWeb$5 implements View.OnClickListener {
    public final DialogSeekWeb dialog;

    public DialogSeekWeb$5(DialogSeekWeb dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        DialogSeekWeb dialog = this.dialog;
        WebView webView = dialog.webView;
        if (webView == null) {
            return;
        }
        dialog.updateProgress(webView.getProgress());
        dialog.webView.stopLoading();
    }
}
