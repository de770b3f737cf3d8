package com.mycompany.app.image;

import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

class ImageViewListHori$51 implements DialogPreview.PreviewListener {
    public final ImageViewListHori owner;

    public ImageViewListHori$51(ImageViewListHori owner) {
        this.owner = owner;
    }

    @Override
    public final void onCopyLink(String url) {
        MainUtil.copyText(R.string.copied_clipboard, this.owner.activity, "Copied URL", url);
    }

    @Override
    public final void onSizeChanged(String url, long totalSize, boolean autoDown) {
        this.owner.dismissDialogs();
    }

    @Override
    public final void onDownload(String url, String mime) {
        // All dialogs close first so the download setting dialog opens alone.
        this.owner.dismissDialogs();
        ImageViewListHori.showSetDownDialog(this.owner, url, null, mime);
    }

    @Override
    public final void onShareUrl(String url) {
        // The link opens with the album name passed along.
        this.owner.dismissDialogs();
        MainUtil.openUrl(this.owner.activity, url, this.owner.albumName);
    }

    @Override
    public final void onOpenUrl(String url, String name) {
        // Only the preview closes here; any other open dialog stays as it is.
        this.owner.dismissPreviewDialog();
    }

    /**
     * The preview's open-with button: this viewer has no action for it.
     */
    @Override
    public final void onOpenWith(String url, String mime) {
    }

    /**
     * The preview's share button: this viewer has no action for it.
     */
    @Override
    public final void onShare(String url) {
    }

    /**
     * The preview's open-new button: this viewer has no action for it.
     */
    @Override
    public final void onOpenNew(String url, long position, boolean direct) {
    }
}
