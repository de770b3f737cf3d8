/*
 * Deferred task that shows the preview's popup menu, and does nothing if the menu field was
 * cleared before it ran.
 */
package com.mycompany.app.main.image;

class MainImagePreview$34
  implements Runnable
{
  public final MainImagePreview preview;
  
  public MainImagePreview$34(MainImagePreview preview)
  {
    this.preview = preview;
  }
  
  @Override
  public final void run()
  {
    if (this.preview.popupMenu == null) {
      return;
    }
    this.preview.popupMenu.show();
  }
}
