/*
 * Dismiss listener for the set-down dialog: it calls closeSetDownDialog, so the close step also
 * runs when the user dismisses without choosing.
 */
package com.mycompany.app.main.image;

import android.content.DialogInterface;

class MainImagePreview$38
  implements DialogInterface.OnDismissListener
{
  public final MainImagePreview preview;
  
  public MainImagePreview$38(MainImagePreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public final void onDismiss(DialogInterface dialog)
  {
    this.preview.closeSetDownDialog();
  }
}
