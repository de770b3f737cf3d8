/*
 * Issues the Glide request on the image frame's thread. Web images are fetched as a file through a
 * GlideUrl built with the screen's referer and handled by MainImagePreview$44$1$1. Other paths are
 * decoded to a bitmap and handled by MainImagePreview$44$1$2.
 */
package com.mycompany.app.main.image;

import com.bumptech.glide.util.Executors;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.GlideRequest;

import java.util.concurrent.Executor;

class MainImagePreview$44$1
  implements Runnable
{
  public final MainImagePreview$44 owner;
  
  public MainImagePreview$44$1(MainImagePreview$44 owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void run()
  {
    if (this.owner.preview.glideRequests == null) {
      return;
    }
    // isWebUrl picks the branch, so the referer only applies to web images.
    if (this.owner.preview.isWebUrl)
    {
      GlideRequest request = this.owner.preview.glideRequests.asFile().load(MainUtil.getGlideUrl(this.owner.preview.context, this.owner.preview.imagePath, this.owner.preview.referer));
      Executor executor = Executors.mainThreadExecutor();
      request.into(new MainImagePreview$44$1$1(this));
    }
    else
    {
      GlideRequest request = this.owner.preview.glideRequests.asBitmap().load(this.owner.preview.imagePath);
      Executor executor = Executors.mainThreadExecutor();
      request.into(new MainImagePreview$44$1$2(this));
    }
  }
}
