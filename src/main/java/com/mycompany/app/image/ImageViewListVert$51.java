package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Preview dialog callbacks; share, save and download close the preview first, while copy leaves it
 * open.
 */
class ImageViewListVert$51 implements DialogPreview.PreviewListener {
    public final ImageViewListVert outer;

    public ImageViewListVert$51(ImageViewListVert outer) {
        this.outer = outer;
    }

    @Override
    public final void onEdit(String name, String value) {
        this.outer.showImageSetting();
    }

    @Override
    public final void onSaved(String sub, long size, boolean save) {
        this.outer.closePreview();
    }

    @Override
    public final void onShare(String sub) {
        this.outer.closePreview();
        MainUtil.shareUrl(this.outer.activity, sub, this.outer.title);
    }

    @Override
    public final void onCopyLink(String text) {
        MainUtil.copyText(R.string.copied_clipboard, this.outer.activity, "Copied URL", text);
    }

    @Override
    public final void onDownload(String url, String referer) {
        this.outer.closePreview();
        // Downloads started from the preview pass no mime type.
        ImageViewListVert.downImage(this.outer, url, null, referer);
    }
}
