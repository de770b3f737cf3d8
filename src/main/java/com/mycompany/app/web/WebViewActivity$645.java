/*
 * Starts text selection for the long-pressed text after its delay. It takes and clears
 * mLongSelText, then stops if the press was stopped or already shown, if a link dialog or action
 * mode is open, or if there is no web view. Otherwise it switches on the web view's selection mode
 * and, unless paused or already pending, stores the text and posts WebViewActivity$440.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

    class WebViewActivity$645 implements Runnable {
        public final WebViewActivity activity;

        public WebViewActivity$645(WebViewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            String text = this.activity.mLongSelText;
            this.activity.mLongSelText = null;
            // The text is consumed before these checks, so a run that stops here cannot be
            // repeated with the same text.
            if (TextUtils.isEmpty(text) || this.activity.mLongStopped || this.activity.mLongShown || this.activity.dialogUrlLink != null || this.activity.mActionMode != null) {
                return;
            }
            if (this.activity.webView == null) {
                return;
            }
            // Selection mode is switched on before the pause check, so it stays on even when no
            // selection is posted.
            this.activity.webView.mTextSelMode = true;
            if (this.activity.mIsPaused) {
                return;
            }
            if (this.activity.mSelTextPending) {
                return;
            }
            this.activity.mSelTextPending = true;
            this.activity.mSelText = text;
            if (this.activity.mainView == null) {
                return;
            }
            this.activity.mainView.post(new WebViewActivity$440(this.activity));
        }
    }
