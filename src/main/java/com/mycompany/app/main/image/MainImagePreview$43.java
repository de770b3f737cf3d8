/*
 * Runnable that works out a MIME type for the image path, then posts MainImagePreview$43$1 through
 * the first button to open the download dialog.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.compress.Compress;
import com.mycompany.app.main.MainUtil;

class MainImagePreview$43
  implements Runnable
{
  public final MainImagePreview preview;
  
  public MainImagePreview$43(MainImagePreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public final void run()
  {
    String mime;
    // For a name not recognised as an image, the MIME type is "image/" plus whatever getExtension
    // returns; a recognised name leaves it null.
    if (!Compress.isImageFile(MainUtil.getFileName(this.preview.imagePath, null, null, true), true, true)) {
      mime = "image/" + MainUtil.getExtension(this.preview.imagePath);
    } else {
      mime = null;
    }
    // Without the first button there is nothing to post to, so the dialog step is dropped.
    if (this.preview.firstButton == null) {
      return;
    }
    this.preview.firstButton.post(new MainImagePreview$43$1(this, mime));
  }
}
