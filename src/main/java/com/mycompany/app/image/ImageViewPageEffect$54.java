package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewPageEffect$54 implements DialogPreview.PreviewListener {
    public final ImageViewPageEffect effect;

    public ImageViewPageEffect$54(ImageViewPageEffect imageViewPageEffect) {
        this.effect = imageViewPageEffect;
    }

    @Override
    public void onCopyLink(String str) {
        MainUtil.copyText(R.string.copied_clipboard, this.effect.activity, "Copied URL", str);
    }

    @Override
    public void onOpenNew(String str, long j, boolean z) {
        // The viewer has no tab to open the image in: the preview's open button only closes the
        // download dialogs.
        this.effect.closeDownDialogs();
    }

    @Override
    public void onDownload(String str, String str2) {
        this.effect.closeDownDialogs();
        // No middle value is available from the preview, so null is passed.
        ImageViewPageEffect.showSetDown(this.effect, str, null, str2);
    }

    @Override
    public void onShare(String str) {
        this.effect.closeDownDialogs();
        // Shares with the viewer's title rather than a title from the preview.
        MainUtil.shareUrl(this.effect.activity, str, this.effect.itemName);
    }

    @Override
    public void onOpenUrl(String str, String str2) {
        // A link opened from the preview closes just the preview and leaves the download dialog
        // open.
        this.effect.closePreviewDialog();
    }

    // An app that views the image's type opens it.
    @Override
    public void onOpenWith(String str, String str2) {
        this.effect.closeDownDialogs();
        MainUtil.openWithApp(this.effect.activity, str, str2);
    }

    // The preview of the viewer's download dialog has no size or link to report.
    @Override
    public void onSizeChanged(String str, long j, boolean z) {
    }

    @Override
    public void onShareUrl(String str) {
    }
}
