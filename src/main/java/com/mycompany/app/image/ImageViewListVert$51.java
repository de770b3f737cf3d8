package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Preview dialog callbacks; share and save close the preview first, download closes every dialog,
 * while copy leaves it open.
 */
class ImageViewListVert$51 implements DialogPreview.PreviewListener {
    public final ImageViewListVert outer;

    public ImageViewListVert$51(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void onOpenUrl(String url, String name) {
        this.outer.controlSetImage();
    }

    @Override
    public final void onSizeChanged(String url, long size, boolean save) {
        this.outer.dismissPreview();
    }

    @Override
    public final void onShare(String url) {
        this.outer.dismissPreview();
        MainUtil.shareUrl(this.outer.activity, url, this.outer.title);
    }

    @Override
    public final void onCopyLink(String url) {
        MainUtil.copyText(R.string.copied_clipboard, this.outer.activity, "Copied URL", url);
    }

    @Override
    public final void onDownload(String url, String mime) {
        // All dialogs close first (the download dialog under the preview too), so the
        // download-app picker opens alone.
        this.outer.dismissDialogs();
        // Downloads started from the preview pass no mime type.
        ImageViewListVert.downImage(this.outer, url, null, mime);
    }

    /**
     * The preview's open-with button: this viewer has no action for it.
     */
    @Override
    public final void onOpenWith(String url, String mime) {
    }

    /**
     * The preview's open-new button: this viewer has no action for it.
     */
    @Override
    public final void onOpenNew(String url, long position, boolean direct) {
    }

    /**
     * A link action of DialogDownLink: this viewer has no action for it.
     */
    @Override
    public final void onShareUrl(String url) {
    }
}
