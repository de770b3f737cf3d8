package com.mycompany.app.image;

import android.text.TextUtils;

import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.main.MainApp;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebNestView;

class ImageViewPageScroll$52 implements DialogDownUrl.DownUrlListener {
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$52(ImageViewPageScroll pageScroll) {
        this.pageScroll = pageScroll;
    }

    @Override
    public final void onOpenUrl(String url, String name) {
        this.pageScroll.dismissDownUrl();
        MainUtil.saveImage(this.pageScroll.activity, url, name);
    }

    @Override
    public final void onDownload(String url, MainUri.UriItem uriItem, int mode, boolean content, String mime, String referer) {
        this.pageScroll.dismissDownUrl();
        // A null target item means nothing is downloaded.
        if (uriItem != null) {
            if (this.pageScroll.compress != null) {
                // The page name comes from the archive path of the current page; an empty name
                // skips to the app download below.
                String path = this.pageScroll.compress.getPath(this.pageScroll.mPageIndex);
                path = this.pageScroll.compress.getPageName(path);
                if (!TextUtils.isEmpty(path)) {
                    // These fields pass the name, URL, target item and mode to the task run on the
                    // executor.
                    this.pageScroll.downName = path;
                    this.pageScroll.downUrl = url;
                    this.pageScroll.downItem = uriItem;
                    this.pageScroll.downIndex = mode;
                    if (this.pageScroll.activity != null) {
                        this.pageScroll.activity.runOnExecutor(new ImageViewPageScroll$87(this.pageScroll));
                        return;
                    }
                }
            }
            // When the app instance is missing, a down_fail toast is shown; without an activity,
            // nothing happens.
            MainApp app = MainApp.getApp(this.pageScroll.context);
            if (app == null) {
                MainUtil.showToast(this.pageScroll.context, R.string.down_fail);
            } else if (this.pageScroll.activity != null) {
                this.pageScroll.activity.onDownStart();
                app.startDown(url, this.pageScroll.mReferer, uriItem, false);
            }
        }
    }

    /**
     * This dialog has no set-down or error handling here.
     */
    @Override
    public final void onSetDown(String url, String name, String mime) {
    }

    @Override
    public final void onDownAlbum(String url, String name, String mime) {
        this.pageScroll.dismissDownUrl();
        ImageViewPageScroll.openImage(this.pageScroll, url, name, mime);
    }

    @Override
    public final void onDownError(int code, String text) {
    }

    @Override
    public final void onPreview(String url, String name, String mime, boolean direct) {
        // The null check on mDialogPreview keeps a second preview from opening over the first.
        if (this.pageScroll.activity != null && this.pageScroll.mDialogPreview == null) {
            this.pageScroll.dismissPreview();
            this.pageScroll.hideControl(true);
            this.pageScroll.mDialogPreview = new DialogPreview(this.pageScroll.activity, url, this.pageScroll.mReferer, null, "image/*", new ImageViewPageScroll$56(this.pageScroll));
            this.pageScroll.mDialogPreview.setOnDismissListener(new ImageViewPageScroll$57(this.pageScroll));
        }
    }

    @Override
    public final WebNestView getWebView() {
        // No web view backs this dialog.
        return null;
    }
}
