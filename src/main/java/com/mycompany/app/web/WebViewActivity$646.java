/*
 * Starts select-all for a long press with no link, media or text. It checks the same stop, shown,
 * dialog, action mode and web view conditions as the text variant, turns on selection mode and,
 * unless paused or already pending, posts WebViewActivity$442.
 */
package com.mycompany.app.web;

import com.mycompany.app.pref.PrefWeb;

    class WebViewActivity$646 implements Runnable {
        public final WebViewActivity activity;

        public WebViewActivity$646(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The preference is read again when the delayed task runs, so turning it off during
            // the 400 ms wait cancels the selection.
            if (!PrefWeb.mLongTextSel) {
                return;
            }
            if (this.activity.mLongStopped) {
                return;
            }
            if (this.activity.mLongShown) {
                return;
            }
            if (this.activity.dialogUrlLink != null) {
                return;
            }
            if (this.activity.mActionMode != null) {
                return;
            }
            if (this.activity.webView == null) {
                return;
            }
            // As in the text variant, selection mode is turned on before the pause and pending
            // checks.
            this.activity.webView.mTextSelMode = true;
            if (this.activity.mIsPaused) {
                return;
            }
            if (this.activity.mSelAllPending) {
                return;
            }
            this.activity.mSelAllPending = true;
            if (this.activity.mainView == null) {
                return;
            }
            this.activity.mainView.post(new WebViewActivity$442(this.activity));
        }
    }
