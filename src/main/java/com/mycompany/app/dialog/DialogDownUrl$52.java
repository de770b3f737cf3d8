package com.mycompany.app.dialog;

import com.mycompany.app.main.MainDownAdapter;
import com.mycompany.app.main.MainDownSvc;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.web.WebViewActivity;

class DialogDownUrl$52 implements DialogPreview.PreviewListener {

    public final DialogDownUrl owner;

    public DialogDownUrl$52(DialogDownUrl dialogDownUrl) {
        this.owner = dialogDownUrl;
    }

    // The preview of the download dialog has no link actions (DialogDownLink's): nothing to do.
    @Override
    public final void onShareUrl(String url) {
    }

    /**
     * The size goes to the first non-null of downListItem, m3u8Item and faceItem, in that order.
     * Only when all three are null does it update the dialog's own size and view.
     */
    @Override
    public final void onSizeChanged(
            String url, long size, boolean flag) {
        DialogDownUrl dialogDownUrl = this.owner;
        MainDownAdapter.DownListItem downListItem = dialogDownUrl.mLongItem;
        if (downListItem != null) {
            downListItem.size = size;
            return;
        }
        MainDownSvc.M3u8Item m3u8Item = dialogDownUrl.mVideoFirst;
        if (m3u8Item != null) {
            m3u8Item.fileSize = size;
            return;
        }
        WebViewActivity.FaceItem faceItem = dialogDownUrl.mVideoSecond;
        if (faceItem != null) {
            faceItem.fileSize = size;
            return;
        }
        dialogDownUrl.fileSize = size;
        dialogDownUrl.updateSize();
    }

    @Override
    public final void onDownload(String path, String mime) {
        if (this.owner.urlListener != null) {
            this.owner.dismissPreview();
            // isBusy drops a second save or cancel while one is still queued. The path is handed
            // over in previewPath.
            if (!this.owner.isRunning) {
                this.owner.isRunning = true;
                this.owner.previewPath = path;
                if (this.owner.handler != null) {
                    this.owner.handler.post(
                            new DialogDownUrl$52$1(this));
                }
            }
        }
    }

    @Override
    public final void onShare(String path) {
        if (this.owner.urlListener != null) {
            this.owner.dismissPreview();
            // This shares the isBusy guard with onDownload, so only one of the two can be
            // queued at a time.
            if (!this.owner.isRunning) {
                this.owner.isRunning = true;
                this.owner.previewPath = path;
                if (this.owner.handler != null) {
                    this.owner.handler.post(
                            new DialogDownUrl$52$2(this));
                }
            }
        }
    }

    @Override
    public final void onOpenUrl(String url, String name) {
    }

    // An app that views the file's type opens it (as the dialog's own play button does).
    @Override
    public final void onOpenWith(String url, String mime) {
        if (this.owner.urlListener != null) {
            this.owner.urlListener.onPreview(url, MainUtil.getEditText(this.owner.nameEdit, true), mime, false);
        }
    }

    // As the list item's copy menu does.
    @Override
    public final void onCopyLink(String url) {
        MainUtil.copyText(R.string.copied_clipboard, this.owner.mContext, "Copied URL", url);
    }

    // The address goes to an app that opens it, outside this dialog.
    @Override
    public final void onOpenNew(String url, long position, boolean direct) {
        if (this.owner.urlListener != null) {
            this.owner.urlListener.onPreview(url, MainUtil.getEditText(this.owner.nameEdit, true), null, true);
        }
    }
}
