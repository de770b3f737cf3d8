/*
 * Click handler that halts the page load: it hands the web view's current progress to the dialog,
 * then stops loading, and does nothing when no web view exists.
 */
package com.mycompany.app.dialog;

import android.view.View;
import android.webkit.WebView;

class DialogWebView$8 implements View.OnClickListener {
    public final DialogWebView webView;

    public DialogWebView$8(DialogWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onClick(View v) {
        DialogWebView webView = this.webView;
        WebView view = webView.webView;
        if (view == null) {
            return;
        }
        // Progress is read before stopLoading, so the dialog gets the value at the moment of the
        // click.
        webView.updateProgress(view.getProgress());
        webView.webView.stopLoading();
    }
}
