package com.mycompany.app.dialog;

import android.graphics.drawable.PictureDrawable;

import com.mycompany.app.view.GlideRequests;

/**
 * Loads the image as a PictureDrawable with mImageListener, which takes bitmap and PictureDrawable
 * results alike. A non-null mGlideUrl takes priority over mImageUrl.
 */
class DialogDownUrl$45$1 implements Runnable {

    public final DialogDownUrl$45 task;

    public DialogDownUrl$45$1(DialogDownUrl$45 task) {
        this.task = task;
    }

    @Override
    public final void run() {
        DialogDownUrl dialog = task.dialog;
        GlideRequests glide = dialog.mGlideRequests;
        // Does nothing if no request manager was created.
        if (glide == null) {
            return;
        }
        if (dialog.mGlideUrl != null) {
            glide
                    .as(PictureDrawable.class)
                    .load(dialog.mGlideUrl)
                    .listener(dialog.mImageListener)
                    .into(dialog.mImageView);
            return;
        }
        glide
                .as(PictureDrawable.class)
                .load(dialog.mImageUrl)
                .listener(dialog.mImageListener)
                .into(dialog.mImageView);
    }
}
