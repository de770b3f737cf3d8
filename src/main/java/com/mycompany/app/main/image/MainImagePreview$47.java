/*
 * Writes an image to path and reports the result. A PictureDrawable is first rendered to a bitmap,
 * and a valid bitmap is saved. Otherwise a non-empty html string is passed to MainUtil.copyFile as
 * the source. On success the saved file is looked up as a download URI and, when found, inserted
 * with DbBookDown before the result dialog shows the path. Failure shows the result with a null
 * path.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;

class MainImagePreview$47
  implements Runnable
{
  public final MainImagePreview preview;
  public final Bitmap bitmap;
  public final PictureDrawable drawable;
  public final String path;
  public final String html;
  
  public MainImagePreview$47(MainImagePreview preview, Bitmap bitmap, PictureDrawable drawable, String path, String html)
  {
    this.preview = preview;
    this.bitmap = bitmap;
    this.drawable = drawable;
    this.path = path;
    this.html = html;
  }
  
  @Override
  public final void run()
  {
    Bitmap image;
    // A drawable takes priority over the bitmap field when both are set.
    if (this.drawable != null) {
      image = MainUtil.drawableToBitmap(this.drawable, 0);
    } else {
      image = this.bitmap;
    }
    String savePath = this.path;
    boolean saved;
    if (MainUtil.isValidBitmap(image)) {
      saved = MainUtil.saveBitmap(this.preview.context, image, savePath);
    } else if (!TextUtils.isEmpty(this.html)) {
      saved = MainUtil.copyFile(this.preview.context, this.html, savePath);
    } else {
      saved = false;
    }
    if (saved)
    {
      MainUri.UriItem uriItem = MainUri.getUriItem(this.preview.context, savePath, MainUri.getDownPath());
      // A null UriItem skips the database insert but still reports success.
      if (uriItem != null) {
        DbBookDown.insertItem(this.preview.context, savePath, null, uriItem);
      }
      this.preview.showDownResult(0, savePath);
    }
    else
    {
      this.preview.showDownResult(0, null);
    }
  }
}
