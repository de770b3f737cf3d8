package com.mycompany.app.web;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogPassInfo;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Answers the password info dialog. Saving shows a confirmation toast and closes the dialog, and
 * "never" marks the URL to be skipped. The icon is the page favicon.
 */
class WebPassInfoCallback implements DialogPassInfo.PassInfoListener {
    public final WebViewActivity activity;
    public WebPassInfoCallback(WebViewActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onSave(String url, String user) {
        WebViewActivity activity = this.activity;
        MainUtil.showToast(activity, R.string.save_success);
        activity.closePassInfoDialog();
    }
    @Override
    public final void onNever(String url) {
        // Only one URL is kept: WebPassLookup drops later prompts for this exact URL, and a new
        // choice replaces the old one.
        activity.passSkipUrl = url;
    }
    @Override
    public final Bitmap getIcon() {
        // Without a web view there is no icon, so null is returned.
        if (activity.webView == null) {
            return null;
        }
        return activity.webView.getFavicon();
    }
}
