/*
 * Posted to the control view after the type check: hides the cover view, then opens a download
 * dialog for the URL with the owner's page URL and the resolved MIME type. It stops early if the
 * cover view or the activity is gone, or if the owner is busy. A URL that is not http or https
 * shows an invalid-path toast instead.
 */
package com.mycompany.app.image;

import android.webkit.URLUtil;

import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewListHori$50$1 implements Runnable {
    public final ImageViewListHori$50 parent;
    public final String mimeType;

    public ImageViewListHori$50$1(final ImageViewListHori$50 parent, final String mimeType) {
        this.parent = parent;
        this.mimeType = mimeType;
    }

    @Override
    public void run() {
        if (this.parent.owner.coverView == null) {
            return;
        }
        this.parent.owner.coverView.hide(true);
        if (this.parent.owner.activity == null) {
            return;
        }
        if (this.parent.owner.isBusy()) {
            return;
        }
        // Any earlier download dialog is released before a new one is built, and the controls are
        // hidden even if the URL is then rejected.
        this.parent.owner.releaseDownDialog();
        this.parent.owner.hideControls(true);
        if (!URLUtil.isNetworkUrl(this.parent.url)) {
            MainUtil.showToast(this.parent.owner.context, R.string.invalid_path);
            return;
        }
        // Both shown flags are raised just before the dialog is created.
        this.parent.owner.isDownShown = true;
        MainApp.dialogShown = true;
        (this.parent.owner.downDialog = new DialogDownUrl(this.parent.owner.activity, this.parent.url, this.parent.owner.pageUrl, null, null, this.mimeType, 0L, 4, 0, null, 0, null, false, 0, new ImageViewListHori$51(this.parent.owner))).setOnDismissListener(new ImageViewListHori$52(this.parent.owner));
    }
}
