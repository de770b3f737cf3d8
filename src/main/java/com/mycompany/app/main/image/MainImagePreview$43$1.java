/*
 * Opens the download-URL dialog for the current image once its MIME type is known. It hides the
 * cover view, then stops if another dialog is showing. Otherwise it replaces any old download-URL
 * dialog with a new one whose choices go to MainImagePreview$35 and whose dismissal goes to
 * MainImagePreview$36.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.dialog.DialogDownUrl;
import com.mycompany.app.main.MainApp;

class MainImagePreview$43$1
  implements Runnable
{
  public final MainImagePreview$43 owner;
  public final String mimeType;
  
  public MainImagePreview$43$1(MainImagePreview$43 owner, String mimeType)
  {
    this.owner = owner;
    this.mimeType = mimeType;
  }
  
  @Override
  public final void run()
  {
    if (this.owner.preview.coverView == null) {
      return;
    }
    this.owner.preview.coverView.hide(true);
    if (this.owner.preview.isDialogShown()) {
      return;
    }
    this.owner.preview.closeDownUrlDialog();
    MainImagePreview preview = this.owner.preview;
    preview.downStarted = true;
    MainApp.dialogShown = true;
    // mimeType is null when MainImagePreview$43 recognised the file name as an image.
    preview.downUrlDialog = new DialogDownUrl(preview, preview.imagePath, preview.referer, null, null, this.mimeType, preview.fileSize, 4, 0, null, 0, null, false, 0, new MainImagePreview$35(preview));
    preview.downUrlDialog.setOnDismissListener(new MainImagePreview$36(preview));
  }
}
