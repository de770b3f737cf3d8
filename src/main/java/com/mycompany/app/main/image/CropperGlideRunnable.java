/*
 * Loads the cropper's pending URL as a PictureDrawable into its picture target, using Glide. The
 * request manager is created on the cropper if absent, then the load is posted to the base view's
 * queue, where pendingUrl is read and cleared.
 */
package com.mycompany.app.main.image;

import android.graphics.drawable.PictureDrawable;
import android.webkit.URLUtil;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.GlideUrl;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.GlideApp;
import com.mycompany.app.view.GlideRequest;

class CropperGlideRunnable implements Runnable {

  private final MainImageCropper cropper;

  @Override
  public final void run() {
    // Created before the view check, so the request manager exists even when no load can be
    // posted.
    if (cropper.glideRequests == null) {
      cropper.glideRequests = GlideApp.with(cropper);
    }
    // With no view to post to, pendingUrl is left untouched for a later run.
    if (cropper.baseView == null) {
      return;
    }
    cropper.baseView.post(new Runnable() {
      @Override
      public final void run() {
        // The pending URL is consumed once, then cleared
        final String url = cropper.pendingUrl;
        cropper.pendingUrl = null;
        // pendingUrl is already cleared here, so returning drops that URL.
        if (cropper.glideRequests == null) {
          return;
        }
        boolean isNet = URLUtil.isNetworkUrl(url);
        // Network URLs are wrapped via MainUtil.getGlideUrl with the cropper's referer; any other
        // URL is loaded as a plain string.
        if (isNet) {
          RequestBuilder<PictureDrawable> builder =
              cropper.glideRequests.as(PictureDrawable.class);
          GlideUrl glideUrl =
              MainUtil.getGlideUrl(cropper.context, url, cropper.referer);
          GlideRequest<PictureDrawable> request =
              (GlideRequest<PictureDrawable>) builder.load(glideUrl);
          request.into(cropper.pictureTarget);
        } else {
          GlideRequest<PictureDrawable> request =
              (GlideRequest<PictureDrawable>) cropper.glideRequests
                  .as(PictureDrawable.class).load(url);
          request.into(cropper.pictureTarget);
        }
      }
    });
  }

  CropperGlideRunnable(MainImageCropper cropper) {
    super();
    this.cropper = cropper;
  }
}
