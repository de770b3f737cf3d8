/*
 * Loads the image as an SVG picture: Glide decodes it into a PictureDrawable and delivers it to
 * the screen's shared svgTarget. Web images are fetched through a GlideUrl carrying the referer,
 * and other paths load directly. Nothing loads if the request manager is null.
 */
package com.mycompany.app.main.image;

import android.graphics.drawable.PictureDrawable;

import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.GlideRequest;

class MainImagePreview$45$1
  implements Runnable
{
  public final MainImagePreview$45 owner;
  
  public MainImagePreview$45$1(MainImagePreview$45 param45)
  {
    this.owner = param45;
  }
  
  @Override
  public final void run()
  {
    if (this.owner.preview.glideRequests == null) {
      return;
    }
    if (this.owner.preview.isWebUrl) {
      ((GlideRequest)((GlideRequest)this.owner.preview.glideRequests.as(PictureDrawable.class)).load(MainUtil.getGlideUrl(this.owner.preview.context, this.owner.preview.imagePath, this.owner.preview.referer))).into(this.owner.preview.svgTarget);
    } else {
      ((GlideRequest)((GlideRequest)this.owner.preview.glideRequests.as(PictureDrawable.class)).load(this.owner.preview.imagePath)).into(this.owner.preview.svgTarget);
    }
  }
}
