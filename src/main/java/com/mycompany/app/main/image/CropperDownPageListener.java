/*
 * Hands each finished page download to a MainImageCropper.SaveTask, which runs with the cropper's
 * context and receives the target directory and downloaded bitmap.
 */
package com.mycompany.app.main.image;

import android.graphics.Bitmap;

import com.mycompany.app.dialog.DialogDownPage;

class CropperDownPageListener implements DialogDownPage.DownPageListener {

  private final MainImageCropper cropper;

  @Override
  public final void onDownDone(String url, String saveDir, Bitmap bitmap) {
    new MainImageCropper.SaveTask(cropper, saveDir, bitmap).execute(
        cropper.context);
  }

  CropperDownPageListener(MainImageCropper cropper) {
    super();
    this.cropper = cropper;
  }
}
