/*
 * Handles taps on the top-bar download icon built by WebViewActivityDownIconRunnable. It clears
 * the notification mark on the web view and on the icon, then passes the tap to
 * WebViewActivity.onDownIconClick.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivityDownIconClickListener implements View.OnClickListener {
    public final WebViewActivityDownIconRunnable handler;

    public WebViewActivityDownIconClickListener(WebViewActivityDownIconRunnable handler) {
        this.handler = handler;
    }

    @Override // View.OnClickListener
    public void onClick(View v) {
        // Taps that arrive after the icon has been discarded are ignored.
        if (handler.activity.mDownIconTop == null) {
            return;
        }
        if (handler.activity.mWebView != null) {
            handler.activity.mWebView.setDownNoti(false);
        }
        handler.activity.mDownIconTop.setNoti(false, true);
        WebViewActivity.onDownIconClick(handler.activity, v);
    }
}
