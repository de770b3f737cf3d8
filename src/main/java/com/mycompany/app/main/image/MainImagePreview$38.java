package com.mycompany.app.main.image;

import android.content.DialogInterface;

class MainImagePreview$38
  implements DialogInterface.OnDismissListener
{
  public final MainImagePreview preview;
  
  public MainImagePreview$38(MainImagePreview paramMainImagePreview)
  {
    this.preview = paramMainImagePreview;
  }
  
  /**
   * Dismissal by any means goes through closeSetDownDialog, the same pattern as the other dialogs.
   */
  @Override
  public final void onDismiss(DialogInterface paramDialogInterface)
  {
    this.preview.closeSetDownDialog();
  }
}
