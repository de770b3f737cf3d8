/*
 * Dismiss listener for the blob download dialog: it calls closeDownBlobDialog, so the close step
 * also runs when the user dismisses without choosing.
 */
package com.mycompany.app.main.image;

import android.content.DialogInterface;

class MainImagePreview$40
  implements DialogInterface.OnDismissListener
{
  public final MainImagePreview preview;
  
  public MainImagePreview$40(MainImagePreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    this.preview.closeDownBlobDialog();
  }
}
