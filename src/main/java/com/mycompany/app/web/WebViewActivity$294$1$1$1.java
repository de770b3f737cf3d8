/*
 * Final step of the popup chain: takes the message from popupTransportMsg, puts popupWebView into
 * the WebViewTransport carried in its obj, and sends the message back to its target so the opening
 * page receives the new window.
 */
package com.mycompany.app.web;

import android.os.Message;
import android.webkit.WebView;

class WebViewActivity$294$1$1$1 implements Runnable {
    public final WebViewActivity$294$1$1 parent;

    public WebViewActivity$294$1$1$1(WebViewActivity$294$1$1 parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        WebViewActivity webViewActivity = this.parent.parent.parent.activity;
        Message anchorMessage = webViewActivity.popupTransportMsg;
        webViewActivity.popupTransportMsg = null;
        if (anchorMessage != null && this.parent.parent.parent.activity.popupWebView != null) {
            WebView.WebViewTransport transport;
            try {
                // The cast throws if obj is not a WebViewTransport, and sending can fail as well.
                // Both are caught and printed, so isPopupCreating is still cleared on every path.
                transport = (WebView.WebViewTransport) anchorMessage.obj;
                if (transport != null) {
                    transport.setWebView(this.parent.parent.parent.activity.popupWebView);
                    anchorMessage.sendToTarget();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.parent.parent.parent.activity.isPopupCreating = false;
            return;
        }
        this.parent.parent.parent.activity.isPopupCreating = false;
    }
}
