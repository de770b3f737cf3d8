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
  
  public MainImagePreview$41(MainImagePreview paramMainImagePreview)
  {
    this.preview = paramMainImagePreview;
  }
  
  @Override
  public final void onCopyLink(String paramString)
  {
    MainUtil.copyText(R.string.copied_clipboard, this.preview, "Copied URL", paramString);
  }
  
  /**
   * On close, the control frame is hidden and the screen's bar flags are set again. Both steps
   * are skipped if the frame is already null. DialogPreview does not call it.
   */
  public final void onPreviewClose(String paramString1, String paramString2)
  {
    this.preview.closePreviewDialog();
    if (this.preview.controlFrame == null) {
      return;
    }
    this.preview.controlFrame.hide(true);
    MainImagePreview.applySystemUiFlags(this.preview);
  }
  
  // DialogPreview does not call it.
  public final void onPreviewDone(long paramLong, String paramString, boolean paramBoolean)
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
  public final void onShare(String paramString)
  {
    this.preview.closePreviewDialog();
    this.preview.closeDownUrlDialog();
    MainImagePreview.startDownload(this.preview, null, true);
  }
  
  /**
   * The chosen URL is handed on with a null second argument.
   */
  @Override
  public final void onDownload(String paramString1, String paramString2)
  {
    this.preview.closePreviewDialog();
    this.preview.closeDownUrlDialog();
    MainImagePreview.handleUrlSelected(this.preview, paramString1, null, paramString2);
  }

  // Opens the image in an app the user picks.
  @Override
  public final void onOpenWith(String paramString1, String paramString2)
  {
    this.preview.closePreviewDialog();
    this.preview.closeDownUrlDialog();
    if (!MainUtil.openWithApp(this.preview, paramString1, paramString2)) {
      MainUtil.showToast(this.preview, R.string.not_supported);
    }
  }

  // Opens the image's address in the browser screen as a new page.
  @Override
  public final void onOpenNew(String paramString, long paramLong, boolean paramBoolean)
  {
    this.preview.closePreviewDialog();
    this.preview.closeDownUrlDialog();
    MainUtil.openUrl(this.preview, paramString, this.preview.referer);
  }

  // DialogPreview of an image does not call the three below.
  @Override
  public final void onSizeChanged(String paramString, long paramLong, boolean paramBoolean) {}

  @Override
  public final void onOpenUrl(String paramString1, String paramString2) {}

  @Override
  public final void onShareUrl(String paramString) {}
}
