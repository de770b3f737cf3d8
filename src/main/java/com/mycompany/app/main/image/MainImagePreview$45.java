/*
 * Creates the Glide request manager for the screen on first use, then posts the SVG load in
 * MainImagePreview$45$1 to the image frame; a null frame drops the load.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.view.GlideApp;

class MainImagePreview$45
  implements Runnable
{
  public final MainImagePreview preview;
  
  public MainImagePreview$45(MainImagePreview paramMainImagePreview)
  {
    this.preview = paramMainImagePreview;
  }
  
  @Override
  public final void run()
  {
    if (this.preview.glideRequests == null) {
      this.preview.glideRequests = GlideApp.with(this.preview);
    }
    if (this.preview.imageFrame == null) {
      return;
    }
    this.preview.imageFrame.post(new MainImagePreview$45$1(this));
  }
}
