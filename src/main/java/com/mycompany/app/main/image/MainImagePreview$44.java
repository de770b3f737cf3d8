/*
 * Starts loading the current image with Glide: it creates the screen's request manager on first
 * use, then posts MainImagePreview$44$1 to the image frame. useGlide decides whether a loaded
 * result is shared or saved with url.
 */
package com.mycompany.app.main.image;

import com.mycompany.app.view.GlideApp;

class MainImagePreview$44
  implements Runnable
{
  public final MainImagePreview preview;
  public final boolean useGlide;
  public final String url;
  
  public MainImagePreview$44(MainImagePreview preview, String url, boolean useGlide)
  {
    this.preview = preview;
    this.useGlide = useGlide;
    this.url = url;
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
    this.preview.imageFrame.post(new MainImagePreview$44$1(this));
  }
}
