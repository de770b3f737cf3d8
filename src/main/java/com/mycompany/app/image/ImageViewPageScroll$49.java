/*
 * When the guide dialog closes, forwards to scroll.onGuideDismissed and does nothing else.
 */
package com.mycompany.app.image;

import android.content.DialogInterface;

class ImageViewPageScroll$49 implements DialogInterface.OnDismissListener {
    public final ImageViewPageScroll scroll;

    public ImageViewPageScroll$49(ImageViewPageScroll scroll) {
        this.scroll = scroll;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        scroll.onGuideDismissed();
    }
}
