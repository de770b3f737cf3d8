package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;

import com.mycompany.app.db.book.DbBookDown;
import com.mycompany.app.main.MainUri;
import com.mycompany.app.main.MainUtil;

/**
 * Saves an image to path. A drawable is rasterized first, otherwise the bitmap is used. html is
 * copied as a file only when no valid bitmap exists.
 */
class MainImagePreview$47
  implements Runnable
{
  public final MainImagePreview preview;
  public final Bitmap bitmap;
  public final PictureDrawable drawable;
  public final String path;
  public final String html;
  
  public MainImagePreview$47(MainImagePreview paramMainImagePreview, Bitmap paramBitmap, PictureDrawable paramPictureDrawable, String paramString1, String paramString2)
  {
    this.preview = paramMainImagePreview;
    this.bitmap = paramBitmap;
    this.drawable = paramPictureDrawable;
    this.path = paramString1;
    this.html = paramString2;
  }
  
  @Override
  public final void run()
  {
    Bitmap localBitmap;
    if (this.drawable != null) {
      localBitmap = MainUtil.drawableToBitmap(this.drawable, 0);
    } else {
      localBitmap = this.bitmap;
    }
    String str = this.path;
    boolean bool;
    // A valid bitmap takes priority over html. With neither, the save fails.
    if (MainUtil.isValidBitmap(localBitmap)) {
      bool = MainUtil.saveBitmap(this.preview.context, localBitmap, str);
    } else if (!TextUtils.isEmpty(this.html)) {
      bool = MainUtil.copyFile(this.preview.context, this.html, str);
    } else {
      bool = false;
    }
    if (bool)
    {
      // Only a URI that resolves under the download directory is recorded in DbBookDown. The
      // result is shown in either case.
      MainUri.UriItem localUriItem = MainUri.getUriItem(this.preview.context, str, MainUri.getDownPath());
      if (localUriItem != null) {
        DbBookDown.insertItem(this.preview.context, str, null, localUriItem);
      }
      this.preview.showDownResult(0, str);
    }
    else
    {
      // A null path reports the save as failed.
      this.preview.showDownResult(0, null);
    }
  }
}
