/*
 * Opens the font download dialog for the URL held in mFontUrl, unless the activity is stopped,
 * another dialog is active or mOtherDialog is set.
 */
package com.mycompany.app.web;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogDownFont;

class WebViewActivity$257 implements Runnable {

    public final WebViewActivity activity;

    public WebViewActivity$257(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebViewActivity activity = this.activity;
        String url = activity.mFontUrl;
        // The URL is taken and cleared first, so a skipped request is dropped and not retried
        // later.
        activity.mFontUrl = null;
        if (activity.mStopped) {
            return;
        }

        if (activity.isDialogActive()) {
            return;
        }

        if (!TextUtils.isEmpty(url) && activity.mOtherDialog == null) {
            activity.hideDialogs();
            boolean isDesk = activity.isDesktopMode();
            activity.mDialogDownFont = new DialogDownFont(activity, url, activity.currentUrl, isDesk,
                    new WebViewActivity$549(activity));
            // WebViewActivity$549 receives the dialog's callbacks, and WebViewActivity$550 handles
            // its dismissal.
            activity.mDialogDownFont.setOnDismissListener(new WebViewActivity$550(activity));
        }
    }
}
