/*
 * Listener for the short edit dialog. onChanged only sets mShortChanged to true, and getIcon
 * returns the page favicon, or null when there is no web view.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogEditShort;

class WebViewActivity$342 implements DialogEditShort.EditShortListener {
    public final WebViewActivity activity;

    public WebViewActivity$342(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        this.activity.mShortChanged = true;
    }

    @Override
    public final Bitmap getIcon() {
        if (this.activity.webView == null) {
            return null;
        } else {
            return this.activity.webView.getFavicon();
        }
    }
}
