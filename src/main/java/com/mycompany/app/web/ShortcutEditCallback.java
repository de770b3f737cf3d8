/*
 * Listener for the shortcut edit dialog: any change sets activity.edited to true, and nothing here
 * sets it back. It also supplies the current favicon, or null when there is no WebView.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogEditShort;

class ShortcutEditCallback implements DialogEditShort.EditShortListener {

    public final WebViewActivity activity;

    public ShortcutEditCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged() {
        activity.edited = true;
    }

    @Override
    public final Bitmap getIcon() {
        if (activity.webView == null) {
            return null;
        }
        return activity.webView.getFavicon();
    }
}
