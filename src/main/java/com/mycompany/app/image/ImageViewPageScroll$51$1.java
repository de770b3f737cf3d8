/*
 * Posted onto the control's queue with a URL and a MIME type. It hides the cover view, and if no
 * dialog is showing it opens a DialogDownUrl for http or https URLs; other URLs get an
 * invalid_path toast. Dismiss and download callbacks come from sibling listener classes.
 */
package com.mycompany.app.image;

import android.webkit.URLUtil;

import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageScroll$51$1 implements Runnable {
    public final String mimeType;
    public final ImageViewPageScroll$51 loadRunnable;

    public ImageViewPageScroll$51$1(ImageViewPageScroll$51 loadRunnable, String mimeType) {
        this.loadRunnable = loadRunnable;
        this.mimeType = mimeType;
    }

    public final void run() {
        // Without a cover view the whole step is skipped, including the dialog.
        if (this.loadRunnable.pageScroll.coverView != null) {
            this.loadRunnable.pageScroll.coverView.hide(true);
            String url = this.loadRunnable.url;
            if (this.loadRunnable.pageScroll.activity != null) {
                // When another dialog is already shown, nothing opens and no toast appears.
                if (!this.loadRunnable.pageScroll.isDialogShown()) {
                    this.loadRunnable.pageScroll.dismissDownUrl();
                    this.loadRunnable.pageScroll.hideControl(true);
                    // URLUtil.isNetworkUrl accepts only http and https URLs.
                    if (URLUtil.isNetworkUrl(url)) {
                        // Both dialog flags are raised before the dialog is built, so other code
                        // that checks them treats a dialog as open.
                        this.loadRunnable.pageScroll.mDialogOpen = true;
                        MainApp.dialogShown = true;
                        this.loadRunnable.pageScroll.downUrlDialog = new DialogDownUrl(this.loadRunnable.pageScroll.activity, url, this.loadRunnable.pageScroll.mReferer, null, null, this.mimeType, 0, 4, 0, null, 0, null, false, 0, new ImageViewPageScroll$52(this.loadRunnable.pageScroll));
                        this.loadRunnable.pageScroll.downUrlDialog.setOnDismissListener(new ImageViewPageScroll$53(this.loadRunnable.pageScroll));
                        return;
                    }
                    MainUtil.showToast(this.loadRunnable.pageScroll.context, R.string.invalid_path);
                }
            }
        }
    }
}
