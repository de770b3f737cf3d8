/*
 * Starts sharing: it builds a ShareTask from whichever of path, file, bitmap or drawable the
 * caller supplied, stores it in the shared shareTask field so the Glide targets can flag it
 * cancelled on the next load, and runs it with the screen's context.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;

import java.io.File;

class MainImagePreview$48
  implements Runnable
{
  public final MainImagePreview preview;
  public final String path;
  public final File file;
  public final Bitmap bitmap;
  public final PictureDrawable drawable;
  
  public MainImagePreview$48(MainImagePreview preview, String path, File file, Bitmap bitmap, PictureDrawable drawable)
  {
    this.preview = preview;
    this.path = path;
    this.file = file;
    this.bitmap = bitmap;
    this.drawable = drawable;
  }
  
  @Override
  public final void run()
  {
    this.preview.shareTask = new MainImagePreview.ShareTask(this.preview, this.path, this.file, this.bitmap, this.drawable);
    this.preview.shareTask.execute(this.preview.context);
  }
}
