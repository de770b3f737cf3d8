/*
 * Bookmark edit listener. After a save it shows the "added" toast, marks the page bookmarked and
 * calls MainUtil.notifyBookChanged; the saved id, title and url are not used. It also supplies the
 * current page favicon as the icon, or null when there is no web view.
 */
package com.mycompany.app.web;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogWebBookEdit;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class WebViewActivity$331 implements DialogWebBookEdit.BookEditListener {
    public final WebViewActivity activity;

    public WebViewActivity$331(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSaved(long id, String title, String url) {
        MainUtil.showToast(this.activity, R.string.added);
        this.activity.setBookmarked(true);
        MainUtil.notifyBookChanged(this.activity.context, false);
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
