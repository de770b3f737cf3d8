/*
 * Receives events from the floating download view. An item click clears the notification marks and
 * passes the click to WebViewActivity.onDownIconClick, a close hides the view, and a long press
 * goes to WebViewActivity.onDownIconLongClick.
 */
package com.mycompany.app.web;

import android.view.View;

import com.mycompany.app.wview.WebFltView;

class WebViewActivityFltViewListener implements WebFltView.FltViewListener {
    public final WebViewActivityDownViewRunnable handler;

    public WebViewActivityFltViewListener(WebViewActivityDownViewRunnable handler) {
        this.handler = handler;
    }

    @Override // WebFltView.FltViewListener
    public void onItemClick(View v, int type) {
        // Clicks that arrive after the floating view has been discarded are ignored.
        if (handler.activity.mDownView == null) {
            return;
        }
        if (handler.activity.mWebView != null) {
            handler.activity.mWebView.setDownNoti(false);
        }
        handler.activity.mDownView.setNotiOn(false);
        WebViewActivity.onDownIconClick(handler.activity, v);
    }

    @Override // WebFltView.FltViewListener
    public void onFltClose() {
        handler.activity.hideDownView();
    }

    @Override // WebFltView.FltViewListener
    public void onLongClick(View v) {
        WebViewActivity.onDownIconLongClick(handler.activity, v);
    }
}
