/*
 * Universal Image Loader callback for the preview load started by DialogUrlLink$19. A finished
 * load passes its bitmap to setPreviewIcon, while a failure does nothing here, so the null preview
 * set before the load is left in place.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class DialogUrlLink$26 extends SimpleImageLoadingListener {
    public final DialogUrlLink dialog;

    public DialogUrlLink$26(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason reason) {
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        this.dialog.setPreviewIcon(bitmap);
    }
}
