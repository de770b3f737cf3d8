/*
 * Dismiss listener for the download-URL dialog: it calls closeDownUrlDialog, so the close step
 * also runs when the user dismisses without choosing.
 */
package com.mycompany.app.main.image;

import android.content.DialogInterface;

class MainImagePreview$36
  implements DialogInterface.OnDismissListener
{
  public final MainImagePreview preview;
  
  public MainImagePreview$36(MainImagePreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    this.preview.closeDownUrlDialog();
  }
}
