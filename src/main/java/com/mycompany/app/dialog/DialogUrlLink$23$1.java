/*
 * Loads imageUrl into the preview as a PictureDrawable through Glide and reports the outcome to
 * pictureListener. Network URLs go through MainUtil.getGlideUrl with the image referer, or with
 * null when hideReferer is set, and other URLs are loaded as plain strings. No disk-cache strategy
 * is set on this request, so Glide's default applies.
 */
package com.mycompany.app.dialog;

import android.graphics.drawable.PictureDrawable;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.bumptech.glide.load.model.GlideUrl;
import com.mycompany.app.main.MainUtil;
import com.mycompany.app.view.GlideRequest;

class DialogUrlLink$23$1 implements Runnable {
    public final DialogUrlLink$23 task;

    public DialogUrlLink$23$1(DialogUrlLink$23 task) {
        this.task = task;
    }

    @Override
    public void run() {
        // This needs glideRequests from DialogUrlLink$23 and a non-empty imageUrl; otherwise
        // nothing is loaded.
        if (this.task.dialog.glideRequests != null) {
            if (!TextUtils.isEmpty(this.task.dialog.imageUrl)) {
                if (URLUtil.isNetworkUrl(this.task.dialog.imageUrl)) {
                    String referer;
                    if (this.task.dialog.hideReferer) {
                        referer = null;
                    } else {
                        referer = this.task.dialog.imageReferer;
                    }

                    GlideRequest request = this.task.dialog.glideRequests.as(PictureDrawable.class);
                    GlideUrl glideUrl = MainUtil.getGlideUrl(this.task.dialog.context, this.task.dialog.imageUrl, referer);
                    request.load(glideUrl).listener(this.task.dialog.pictureListener).into(this.task.dialog.previewView);
                } else {
                    GlideRequest request = this.task.dialog.glideRequests.as(PictureDrawable.class);
                    String imageUrl = this.task.dialog.imageUrl;
                    request.load(imageUrl).listener(this.task.dialog.pictureListener).into(this.task.dialog.previewView);
                }
            }
        }
    }
}
