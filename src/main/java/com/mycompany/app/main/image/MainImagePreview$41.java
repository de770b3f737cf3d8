package com.mycompany.app.main.image;

import com.mycompany.app.dialog.DialogPreview;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;

/**
 * Listener for the image preview dialog. Every outcome closes the dialog first.
 */
class MainImagePreview$41
  implements DialogPreview.PreviewListener
{
  public final MainImagePreview preview;
  
  public MainImagePreview$41(MainImagePreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public final void onCopyLink(String url)
  {
    MainUtil.copyText(R.string.copied_clipboard, this.preview, "Copied URL", url);
  }
  
  /**
   * On close, the control frame is hidden and the screen's bar flags are set again. Both steps
   * are skipped if the frame is already null. DialogPreview does not call it.
   */
  public final void onPreviewClose(String url, String name)
  {
    this.preview.closePreviewDialog();
    if (this.preview.controlFrame == null) {
      return;
    }
    this.preview.controlFrame.hide(true);
    MainImagePreview.applySystemUiFlags(this.preview);
  }
  
  // DialogPreview does not call it.
  public final void onPreviewDone(long id, String path, boolean flag)
  {
    this.preview.closePreviewDialog();
    this.preview.closeDownUrlDialog();
    if (this.preview.controlFrame == null) {
      return;
    }
    this.preview.controlFrame.hide(true);
  }
  
  /**
   * The share button shares the loaded image (a download with a null path and share set).
   */
  @Override
  public final void onShare(String url)
  {
    this.preview.closePreviewDialog();
    this.preview.closeDownUrlDialog();
    MainImagePreview.startDownload(this.preview, null, true);
  }
  
  /**
   * The chosen URL is handed on with a null second argument.
   */
  @Override
  public final void onDownload(String url, String mime)
  {
    this.preview.closePreviewDialog();
    this.preview.closeDownUrlDialog();
    MainImagePreview.handleUrlSelected(this.preview, url, null, mime);
  }

  // Opens the image in an app the user picks.
  @Override
  public final void onOpenWith(String url, String mime)
  {
    this.preview.closePreviewDialog();
    this.preview.closeDownUrlDialog();
    if (!MainUtil.openWithApp(this.preview, url, mime)) {
      MainUtil.showToast(this.preview, R.string.not_supported);
    }
  }

  // Opens the image's address in the browser screen as a new page.
  @Override
  public final void onOpenNew(String url, long position, boolean direct)
  {
    this.preview.closePreviewDialog();
    this.preview.closeDownUrlDialog();
    MainUtil.openUrl(this.preview, url, this.preview.referer);
  }

  // DialogPreview of an image does not call the three below.
  @Override
  public final void onSizeChanged(String url, long size, boolean flag) {}

  @Override
  public final void onOpenUrl(String url, String name) {}

  @Override
  public final void onShareUrl(String url) {}
}
