package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Preview callbacks. Download, open-new, share and open-with close the preview with the download
 * dialog, a link opened only dismisses the preview, and copy leaves it open.
 */
class ImageViewPageScroll$56 implements DialogPreview.PreviewListener {
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$56(ImageViewPageScroll pageScroll) {
        this.pageScroll = pageScroll;
    }

    @Override
    public final void onShareUrl(String url) {
        this.pageScroll.closeDialogs();
        // The image is saved under the current book title.
        MainUtil.saveImage(this.pageScroll.activity, url, this.pageScroll.title);
    }

    @Override
    public final void onDownload(String url, String mime) {
        this.pageScroll.closeDialogs();
        ImageViewPageScroll.openImage(this.pageScroll, url, null, mime);
    }

    @Override
    public final void onCopyLink(String url) {
        MainUtil.copyText(R.string.copied_clipboard, this.pageScroll.activity, "Copied URL", url);
    }

    @Override
    public final void onOpenUrl(String url, String name) {
        this.pageScroll.dismissPreview();
    }

    @Override
    public final void onOpenNew(String url, long position, boolean direct) {
        this.pageScroll.closeDialogs();
    }

    @Override
    public final void onShare(String url) {
        this.pageScroll.closeDialogs();
        MainUtil.shareUrl(this.pageScroll.activity, url, this.pageScroll.title);
    }

    // An app that views the image's type opens it.
    @Override
    public final void onOpenWith(String url, String mime) {
        this.pageScroll.closeDialogs();
        MainUtil.openWithApp(this.pageScroll.activity, url, mime);
    }

    // The preview of the viewer's download dialog has no size to report.
    @Override
    public final void onSizeChanged(String url, long size, boolean flag) {
    }
}
