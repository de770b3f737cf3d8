package com.mycompany.app.web;

import com.mycompany.app.pref.PrefZone;

/**
 * Third stage of the style pass. When needed, it nudges the text zoom so the page lays out again.
 * It then stores the finish flags and ends with finishStyle, either directly or through a posted
 * UiRefreshTask.
 */
class TextZoomTask implements Runnable {
    public final WebViewActivity activity;

    public TextZoomTask(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void run() {
        boolean refresh = this.activity.zoomRefresh;
        boolean option = this.activity.zoomOption;
        boolean extra = this.activity.zoomExtra;
        if (this.activity.webView == null) {
            this.activity.styleTask = null;
            return;
        }
        // Shifts the text zoom by one and back so the page re-lays out
        if (this.activity.zoomPending) {
            this.activity.zoomPending = false;
            // At 100 no shift is made, but UiRefreshTask is still posted. At 120 the zoom goes to
            // 119 and zoomShifted is set, so a later run restores 120.
            if (PrefZone.mTextZoom != 100) {
                this.activity.zoomShifted = true;
                this.activity.webView.getSettings().setTextZoom(PrefZone.mTextZoom - 1);
            }
        } else if (this.activity.zoomShifted) {
            this.activity.zoomShifted = false;
            this.activity.webView.getSettings().setTextZoom(PrefZone.mTextZoom);
        } else {
            // When neither pending nor shifted, finishStyle runs at once without a post.
            this.activity.finishRefresh = refresh;
            this.activity.finishOption = option;
            this.activity.finishExtra = extra;
            this.activity.finishStyle();
            return;
        }
        // finishStyle reads these fields after the post.
        this.activity.finishRefresh = refresh;
        this.activity.finishOption = option;
        this.activity.finishExtra = extra;
        if (this.activity.rootView == null) {
            return;
        }
        this.activity.rootView.post(new UiRefreshTask(this.activity));
    }
}
