package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Preview callbacks. Save, open and done finish the preview, close only dismisses it, and copy
 * leaves it open.
 */
class ImageViewPageScroll$56 implements DialogPreview.PreviewListener {
    public final ImageViewPageScroll pageScroll;

    public ImageViewPageScroll$56(ImageViewPageScroll imageViewPageScroll) {
        this.pageScroll = imageViewPageScroll;
    }

    @Override
    public final void onPreviewSave(String str) {
        this.pageScroll.finishPreview();
        // The image is saved under the current book title.
        MainUtil.saveImage(this.pageScroll.activity, str, this.pageScroll.title);
    }

    @Override
    public final void onPreviewOpen(String str, String str2) {
        this.pageScroll.finishPreview();
        ImageViewPageScroll.openImage(this.pageScroll, str, null, str2);
    }

    @Override
    public final void onCopyLink(String str) {
        MainUtil.copyText(R.string.copied_clipboard, this.pageScroll.activity, "Copied URL", str);
    }

    @Override
    public final void onPreviewClose(String str, String str2) {
        this.pageScroll.dismissPreview();
    }

    @Override
    public final void onPreviewDone(String str, long j, boolean z) {
        this.pageScroll.finishPreview();
    }
}
