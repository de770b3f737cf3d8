package com.mycompany.app.main.image;

import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.main.MainApp;

class MainImagePreview$43$1
  implements Runnable
{
  public final MainImagePreview$43 owner;
  public final String mimeType;
  
  public MainImagePreview$43$1(MainImagePreview$43 param43, String paramString)
  {
    this.owner = param43;
    this.mimeType = paramString;
  }
  
  /**
   * Runs on the UI thread through firstButton.post. A null cover view means the screen is gone.
   */
  @Override
  public final void run()
  {
    if (this.owner.preview.coverView == null) {
      return;
    }
    this.owner.preview.coverView.hide(true);
    // If another dialog is already showing, the cover is still hidden but no URL dialog opens.
    if (this.owner.preview.isDialogShown()) {
      return;
    }
    this.owner.preview.closeDownUrlDialog();
    MainImagePreview localMainImagePreview = this.owner.preview;
    localMainImagePreview.downStarted = true;
    MainApp.dialogShown = true;
    String str1 = localMainImagePreview.imagePath;
    String str2 = localMainImagePreview.referer;
    long l = localMainImagePreview.fileSize;
    MainImagePreview$35 local35 = new MainImagePreview$35(localMainImagePreview);
    // mimeType is null when the URL's file name already passes the image-name check.
    localMainImagePreview.downUrlDialog = new DialogDownUrl(localMainImagePreview, str1, str2, null, null, this.mimeType, l, 4, 0, null, 0, null, false, 0, local35);
    localMainImagePreview.downUrlDialog.setOnDismissListener(new MainImagePreview$36(localMainImagePreview));
  }
}
