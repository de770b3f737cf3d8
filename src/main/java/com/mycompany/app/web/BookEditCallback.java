/*
 * Listener for the bookmark edit dialog: after a save it shows the "added" toast, turns the
 * bookmark indicator on and broadcasts a bookmark change; it also hands the dialog the current
 * page's favicon.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogWebBookEdit;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class BookEditCallback implements DialogWebBookEdit.BookEditListener {

    public final WebViewActivity activity;

    public BookEditCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaved(long id, String folder, String title) {
        MainUtil.showToast(activity, R.string.added);
        activity.setBookmarkView(true);
        MainUtil.notifyBookChanged(activity.appContext, false);
    }

    @Override
    public final Bitmap getIcon() {
        // Returns null when no WebView exists, so the dialog must cope with a missing icon.
        if (activity.webView == null) {
            return null;
        }
        return activity.webView.getFavicon();
    }
}
