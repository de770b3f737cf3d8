/*
 * Universal Image Loader callback for the link icon load started by DialogUrlLink$19. A finished
 * load hands its bitmap to setLinkIcon, and a failed load calls setLinkIcon with null, so the icon
 * is updated either way.
 */
package com.mycompany.app.dialog;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class DialogUrlLink$25 extends SimpleImageLoadingListener {
    public final DialogUrlLink dialog;

    public DialogUrlLink$25(DialogUrlLink dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadingFailed(String uri, View view, FailReason reason) {
        this.dialog.setLinkIcon((Bitmap)null);
    }

    @Override
    public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
        this.dialog.setLinkIcon(bitmap);
    }
}
