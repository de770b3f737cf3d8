/*
 * Dismiss listener for a popup menu: when the menu closes by any route, it calls the preview's
 * closePopupMenu.
 */
package com.mycompany.app.main.image;

import android.widget.PopupMenu;

class MainImagePreview$33
  implements PopupMenu.OnDismissListener
{
  public final MainImagePreview preview;
  
  public MainImagePreview$33(MainImagePreview paramMainImagePreview)
  {
    this.preview = paramMainImagePreview;
  }
  
  @Override
  public final void onDismiss(PopupMenu paramPopupMenu)
  {
    this.preview.closePopupMenu();
  }
}
