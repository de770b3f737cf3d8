/*
 * Dismiss listener for the image preview dialog: it calls closePreviewDialog, so the close step
 * also runs when the user dismisses without choosing.
 */
package com.mycompany.app.main.image;

import android.content.DialogInterface;

class MainImagePreview$42
  implements DialogInterface.OnDismissListener
{
  public final MainImagePreview preview;
  
  public MainImagePreview$42(MainImagePreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    this.preview.closePreviewDialog();
  }
}
