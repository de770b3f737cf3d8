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
    public void onDown(String str, long j, boolean z) {
        // The preview's own download action only closes the download dialogs.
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
    public void onCancel(String str, String str2) {
        // Cancel closes just the preview and leaves the download dialog open.
        this.effect.closePreviewDialog();
    }
}
