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

    public ImageViewPageScroll$56(ImageViewPageScroll imageViewPageScroll) {
        this.pageScroll = imageViewPageScroll;
    }

    @Override
    public final void onShareUrl(String str) {
        this.pageScroll.closeDialogs();
        // The image is saved under the current book title.
        MainUtil.saveImage(this.pageScroll.activity, str, this.pageScroll.title);
    }

    @Override
    public final void onDownload(String str, String str2) {
        this.pageScroll.closeDialogs();
        ImageViewPageScroll.openImage(this.pageScroll, str, null, str2);
    }

    @Override
    public final void onCopyLink(String str) {
        MainUtil.copyText(R.string.copied_clipboard, this.pageScroll.activity, "Copied URL", str);
    }

    @Override
    public final void onOpenUrl(String str, String str2) {
        this.pageScroll.dismissPreview();
    }

    @Override
    public final void onOpenNew(String str, long j, boolean z) {
        this.pageScroll.closeDialogs();
    }

    @Override
    public final void onShare(String str) {
        this.pageScroll.closeDialogs();
        MainUtil.shareUrl(this.pageScroll.activity, str, this.pageScroll.title);
    }

    // An app that views the image's type opens it.
    @Override
    public final void onOpenWith(String str, String str2) {
        this.pageScroll.closeDialogs();
        MainUtil.openWithApp(this.pageScroll.activity, str, str2);
    }

    // The preview of the viewer's download dialog has no size to report.
    @Override
    public final void onSizeChanged(String str, long j, boolean z) {
    }
}
