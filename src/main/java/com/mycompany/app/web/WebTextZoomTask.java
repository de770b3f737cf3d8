/*
 * Reapplies the text zoom in two passes so the web view lays out again even when the zoom value is
 * unchanged, then goes on with the refresh.
 */
package com.mycompany.app.web;

import android.webkit.WebView;

import com.mycompany.app.pref.PrefZone;

class WebTextZoomTask implements Runnable
{
    public final WebViewActivity activity;

    public WebTextZoomTask(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both flags are read up front and copied into layoutForced and layoutKeepScroll on every
        // path that continues.
        final boolean forcedCheck = this.activity.zoomForced;
        final boolean keepScroll = this.activity.zoomKeepScroll;
        WebView webView = this.activity.webView;
        if (webView == null) {
            this.activity.pendingTask = null;
            return;
        }
        if (this.activity.zoomReapply) {
            this.activity.zoomReapply = false;
            // Example: with mTextZoom at 120, the first pass sets 119 and a later pass restores
            // 120. At 100 no nudge is made and the relayout is just posted.
            if (PrefZone.mTextZoom != 100) {
                // nudge the zoom by one so the next pass restoring it forces a relayout
                this.activity.zoomNudged = true;
                webView.getSettings().setTextZoom(PrefZone.mTextZoom - 1);
            }
        } else {
            // With no pending nudge there is no zoom to restore, so the refresh continues at once
            // instead of through a posted relayout.
            if (!this.activity.zoomNudged) {
                this.activity.layoutForced = forcedCheck;
                this.activity.layoutKeepScroll = keepScroll;
                this.activity.continueRefresh();
                return;
            }
            this.activity.zoomNudged = false;
            webView.getSettings().setTextZoom(PrefZone.mTextZoom);
        }
        this.activity.layoutForced = forcedCheck;
        this.activity.layoutKeepScroll = keepScroll;
        if (this.activity.mainView != null) {
            this.activity.mainView.post(new WebViewRelayoutTask(this.activity));
        }
    }
}
