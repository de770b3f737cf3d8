/*
 * Glide target for a web image fetched as a file. On failure it hides the cover view and reports
 * either a toast in share mode or an empty download result. On success in share mode it cancels
 * any running share task and posts MainImagePreview$48 with the file. In save mode it passes the
 * task's url and the file path to saveImage.
 */
package com.mycompany.app.main.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyGlideTarget;

import java.io.File;

class MainImagePreview$44$1$1
  extends MyGlideTarget<File>
{
  public final MainImagePreview$44$1 owner;
  
  public MainImagePreview$44$1$1(MainImagePreview$44$1 owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onLoadFailed(Drawable errorDrawable)
  {
    MainImagePreview$44 task = this.owner.owner;
    // With no cover view, nothing is reported at all.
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
  public final void onResourceReady(File file, Transition<? super File> transition)
  {
    MainImagePreview$44 task = this.owner.owner;
    if (task.useGlide)
    {
      String imagePath = task.preview.imagePath;
      // The previous share task is flagged cancelled before the field is cleared, so only the new
      // one stays referenced.
      if (task.preview.shareTask != null) {
        task.preview.shareTask.cancelled = true;
      }
      task.preview.shareTask = null;
      if (task.preview.secondButton == null) {
        return;
      }
      task.preview.secondButton.post(new MainImagePreview$48(task.preview, imagePath, file, null, null));
    }
    else
    {
      // An empty file counts as a failure: a 0-byte result ends in showDownResult with a null
      // path.
      if (file.length() > 0L)
      {
        task.preview.saveImage(task.url, file.getPath(), null, null);
        return;
      }
      task.preview.showDownResult(0, null);
    }
  }
}
