package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageEffect$54 implements DialogPreview.PreviewListener {
    public final ImageViewPageEffect effect;

    public ImageViewPageEffect$54(ImageViewPageEffect effect) {
        this.effect = effect;
    }

    @Override
    public void onCopyLink(String url) {
        MainUtil.copyText(R.string.copied_clipboard, this.effect.activity, "Copied URL", url);
    }

    @Override
    public void onOpenNew(String url, long position, boolean direct) {
        // The viewer has no tab to open the image in: the preview's open button only closes the
        // download dialogs.
        this.effect.closeDownDialogs();
    }

    @Override
    public void onDownload(String url, String mime) {
        this.effect.closeDownDialogs();
        // No middle value is available from the preview, so null is passed.
        ImageViewPageEffect.showSetDown(this.effect, url, null, mime);
    }

    @Override
    public void onShare(String url) {
        this.effect.closeDownDialogs();
        // Shares with the viewer's title rather than a title from the preview.
        MainUtil.shareUrl(this.effect.activity, url, this.effect.itemName);
    }

    @Override
    public void onOpenUrl(String url, String name) {
        // A link opened from the preview closes just the preview and leaves the download dialog
        // open.
        this.effect.closePreviewDialog();
    }

    // An app that views the image's type opens it.
    @Override
    public void onOpenWith(String url, String mime) {
        this.effect.closeDownDialogs();
        MainUtil.openWithApp(this.effect.activity, url, mime);
    }

    // The preview of the viewer's download dialog has no size or link to report.
    @Override
    public void onSizeChanged(String url, long size, boolean flag) {
    }

    @Override
    public void onShareUrl(String url) {
    }
}
