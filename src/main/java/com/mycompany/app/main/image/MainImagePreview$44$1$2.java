package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyGlideTarget;

/**
 * Bitmap target used for local-path loads. It has the same share-or-save split as the file target.
 */
class MainImagePreview$44$1$2
  extends MyGlideTarget<Bitmap>
{
  public final MainImagePreview$44$1 owner;
  
  public MainImagePreview$44$1$2(MainImagePreview$44$1 param1)
  {
    this.owner = param1;
  }
  
  @Override
  public final void onLoadFailed(Drawable paramDrawable)
  {
    MainImagePreview$44 localTask = this.owner.owner;
    if (localTask.preview.coverView == null) {
      return;
    }
    localTask.preview.coverView.hide(true);
    if (localTask.useGlide) {
      MainUtil.showToast(localTask.preview, R.string.image_fail);
    } else {
      localTask.preview.showDownResult(0, null);
    }
  }
  
  @Override
  public final void onResourceReady(Bitmap paramObject, Transition<? super Bitmap> paramTransition)
  {
    Bitmap localBitmap = (Bitmap)paramObject;
    MainImagePreview$44 localTask = this.owner.owner;
    if (localTask.useGlide)
    {
      String str = localTask.preview.imagePath;
      // The previous share task is marked cancelled and replaced, so only the newest one
      // continues.
      if (localTask.preview.shareTask != null) {
        localTask.preview.shareTask.cancelled = true;
      }
      localTask.preview.shareTask = null;
      if (localTask.preview.secondButton == null) {
        return;
      }
      // The bitmap goes in the share task's bitmap slot. The file and drawable are passed as null.
      localTask.preview.secondButton.post(new MainImagePreview$48(localTask.preview, str, null, localBitmap, null));
    }
    else
    {
      // Saves straight from the bitmap, with no file path.
      localTask.preview.saveImage(localTask.url, null, localBitmap, null);
    }
  }
}
