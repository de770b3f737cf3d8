/*
 * Glide target for a local image decoded to a bitmap. On failure it hides the cover view and shows
 * either a toast in share mode or an empty download result. On success in share mode it cancels
 * any running share task and posts MainImagePreview$48 with the bitmap. In save mode it passes the
 * task's url and the bitmap to saveImage.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyGlideTarget;

class MainImagePreview$44$1$2
  extends MyGlideTarget<Bitmap>
{
  public final MainImagePreview$44$1 owner;
  
  public MainImagePreview$44$1$2(MainImagePreview$44$1 owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onLoadFailed(Drawable errorDrawable)
  {
    MainImagePreview$44 task = this.owner.owner;
    // With no cover view, the failure is not reported.
    if (task.preview.coverView == null) {
      return;
    }
    task.preview.coverView.hide(true);
    if (task.useGlide) {
      MainUtil.showToast(task.preview, R.string.image_fail);
    } else {
      task.preview.showDownResult(0, null);
    }
  }
  
  @Override
  public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
  {
    MainImagePreview$44 task = this.owner.owner;
    if (task.useGlide)
    {
      String imagePath = task.preview.imagePath;
      if (task.preview.shareTask != null) {
        task.preview.shareTask.cancelled = true;
      }
      task.preview.shareTask = null;
      if (task.preview.secondButton == null) {
        return;
      }
      task.preview.secondButton.post(new MainImagePreview$48(task.preview, imagePath, null, bitmap, null));
    }
    else
    {
      // Unlike the file target, the bitmap reaches saveImage without any size check.
      task.preview.saveImage(task.url, null, bitmap, null);
    }
  }
}
