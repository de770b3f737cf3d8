/*
 * Handles taps on the bottom-bar download icon built by WebViewActivityPrevIconRunnable. It clears
 * the notification mark on the web view and the icon before passing the tap to
 * WebViewActivity.onDownIconClick.
 */
package com.mycompany.app.web;

import android.view.View;

class WebViewActivityPrevIconClickListener implements View.OnClickListener {
    public final WebViewActivityPrevIconRunnable handler;

    public WebViewActivityPrevIconClickListener(WebViewActivityPrevIconRunnable handler) {
        this.handler = handler;
    }

    @Override // View.OnClickListener
    public void onClick(View v) {
        // Taps that arrive after the icon is gone are ignored.
        if (handler.activity.mDownIconBot == null) {
            return;
        }
        if (handler.activity.mWebView != null) {
            handler.activity.mWebView.setDownNoti(false);
        }
        handler.activity.mDownIconBot.setNoti(false, true);
        WebViewActivity.onDownIconClick(handler.activity, v);
    }
}
