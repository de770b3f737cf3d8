/*
 * Runnable that settles an SSL error reported by the web view. It either cancels the request
 * through the handler or passes the error to the activity's web view for display. Cancelling
 * happens when the sslCancel preference is set, or when the error is not one of the listed kinds
 * and the current URL is https. Otherwise, if the activity still has a web view, the page error is
 * cleared, errorDone is set and the handler and error are shown at once or stored for later.
 */
package com.mycompany.app.web;

import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.mycompany.app.pref.PrefPdf;

class WebViewActivity$LocalWebViewClient$5 implements Runnable {
    public final WebViewActivity.LocalWebViewClient parent;
    public final SslErrorHandler handler;
    public final SslError error;
    public final WebView webView;

    public WebViewActivity$LocalWebViewClient$5(WebViewActivity.LocalWebViewClient parent, SslErrorHandler sslErrorHandler, SslError sslError, WebView webView) {
        this.parent = parent;
        this.handler = sslErrorHandler;
        this.error = sslError;
        this.webView = webView;
    }

    @Override
    public final void run() {
        // With a null handler no decision is made here, and control falls through to the display
        // path.
        if (this.handler != null) {
            if (PrefPdf.sslCancel) {
                this.handler.cancel();
                return;
            }
            // these errors are shown to the user; any other error on an https page is cancelled
            boolean shown = false;
            // A null error counts as not shown, so on an https page it is cancelled.
            if (this.error != null) {
                int primaryError = this.error.getPrimaryError();
                shown = primaryError == SslError.SSL_NOTYETVALID || primaryError == SslError.SSL_EXPIRED
                        || primaryError == SslError.SSL_UNTRUSTED || primaryError == SslError.SSL_DATE_INVALID
                        || primaryError == SslError.SSL_INVALID;
            }
            // An empty or non-https URL is not cancelled even for an unlisted error. For example,
            // an unlisted error on an http page still reaches the error view.
            if (!shown && this.webView != null) {
                String url = this.webView.getUrl();
                if (!TextUtils.isEmpty(url) && url.startsWith("https://")) {
                    this.handler.cancel();
                    return;
                }
            }
        }
        if (this.parent.activity.webView == null) {
            return;
        }
        // prepareSslView is called before sslView is read below.
        this.parent.activity.prepareSslView();
        this.parent.activity.appBar.setExpanded(true);
        this.parent.activity.webView.setPageError(null);
        this.parent.activity.webView.errorDone = true;
        // When the SSL view exists, the error is shown at once. Otherwise the handler and error
        // are stored on the web view, and a WebNestView$9 task is posted only if the web view's
        // handler exists.
        if (this.parent.activity.webView.sslView != null) {
            this.parent.activity.webView.showSslError(this.handler, this.error);
        } else {
            this.parent.activity.webView.sslHandler = this.handler;
            this.parent.activity.webView.sslError = this.error;
            if (this.parent.activity.webView.handler != null) {
                this.parent.activity.webView.handler.post(new WebNestView$9(this.parent.activity.webView));
            }
        }
        // updateViewState runs after either display branch.
        this.parent.activity.updateViewState();
    }
}
