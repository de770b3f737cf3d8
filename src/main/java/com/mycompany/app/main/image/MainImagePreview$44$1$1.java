package com.mycompany.app.main.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.soulbrowser.R;
import com.mycompany.app.view.MyGlideTarget;

import java.io.File;

/**
 * File target used for web-URL loads. useGlide chooses between sharing and saving.
 */
class MainImagePreview$44$1$1
  extends MyGlideTarget<File>
{
  public final MainImagePreview$44$1 owner;
  
  public MainImagePreview$44$1$1(MainImagePreview$44$1 param1)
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
    // On failure, the share path only shows a toast. The save path reports a failed download
    // result.
    if (localTask.useGlide) {
      MainUtil.showToast(localTask.preview, R.string.image_fail);
    } else {
      localTask.preview.showDownResult(0, null);
    }
  }
  
  @Override
  public final void onResourceReady(File paramObject, Transition<? super File> paramTransition)
  {
    File localFile = (File)paramObject;
    MainImagePreview$44 localTask = this.owner.owner;
    if (localTask.useGlide)
    {
      String str = localTask.preview.imagePath;
      // Any running share task is flagged cancelled and dropped before the new one is posted, so
      // only the latest share proceeds.
      if (localTask.preview.shareTask != null) {
        localTask.preview.shareTask.cancelled = true;
      }
      localTask.preview.shareTask = null;
      if (localTask.preview.secondButton == null) {
        return;
      }
      localTask.preview.secondButton.post(new MainImagePreview$48(localTask.preview, str, localFile, null, null));
    }
    else
    {
      // A zero-length file counts as a failed save and shows the failure result.
      if (localFile.length() > 0L)
      {
        localTask.preview.saveImage(localTask.url, localFile.getPath(), null, null);
        return;
      }
      localTask.preview.showDownResult(0, null);
    }
  }
}
